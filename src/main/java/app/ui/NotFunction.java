/*
 * Registers an EvalEx function with one parameter, value, that returns its boolean negation, so
 * true yields false.
 */
package app.ui;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.functions.FunctionParameter;
import com.ezylang.evalex.parser.Token;

@FunctionParameter(name = "value")
public class NotFunction extends AbstractFunction {
    @Override
    public EvaluationValue evaluate(Expression context, Token call, EvaluationValue... args) {
        return context.convertValue(!args[0].getBooleanValue());
    }
}
