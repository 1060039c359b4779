/*
 * Expression function taking two arguments, string and substring, that yields a boolean telling
 * whether the first starts with the second.
 */
package app.ui;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.functions.FunctionParameter;
import com.ezylang.evalex.functions.FunctionParameters;
import com.ezylang.evalex.parser.Token;

@FunctionParameters({@FunctionParameter(name = "string"), @FunctionParameter(name = "substring")})
public class StringStartsWithFunction extends AbstractFunction {
    public StringStartsWithFunction() {
    }

    @Override
    public EvaluationValue evaluate(Expression factory, Token frame, EvaluationValue... args) {
        // The comparison is case-sensitive, and an empty substring always gives true; the boolean
        // is turned back into an EvaluationValue by the expression.
        return factory.convertValue(args[0].getStringValue().startsWith(args[1].getStringValue()));
    }
}
