/*
 * EvalEx prefix operator that yields the logical NOT of its single operand.
 */
package app.ui;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.operators.AbstractOperator;
import com.ezylang.evalex.operators.PrefixOperator;
import com.ezylang.evalex.parser.Token;

@PrefixOperator
public class NegateFunction extends AbstractOperator {
    @Override
    public EvaluationValue evaluate(Expression context, Token solver, EvaluationValue... args) {
        // Only args[0] is read, and the negated boolean is turned back into an EvaluationValue by
        // the expression.
        return context.convertValue(!args[0].getBooleanValue());
    }
}
