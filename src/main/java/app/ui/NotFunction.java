package app.ui;

@FunctionSpec(name = "value")
public class NotFunction extends ExpressionFunction {
    @Override
    public ExprValue evaluate(EvalContext context, FunctionCall call, ExprValue... args) {
        // Returns the logical negation of the first argument; extra arguments are ignored.
        return context.valueOf(!args[0].asBoolean());
    }
}
