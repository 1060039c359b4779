package app.ui;

@FunctionSpec
public class NegateFunction extends BuiltinFunction {
    @Override
    public EvalValue apply(EvalContext context, EvalSolver solver, EvalValue... args) {
        return context.booleanValue(!args[0].isTruthy());
    }
}
