package app.ui;

@FunctionSignature({@Parameter(name = "string"), @Parameter(name = "substring")})
public class StringStartsWithFunction extends Function {
    public StringStartsWithFunction() {
        super();
    }

    @Override
    public Value evaluate(ValueFactory factory, Frame frame, Value... args) {
        // Case-sensitive prefix test; needs at least two arguments, and an empty substring always
        // matches.
        return factory.createBoolean(args[0].asString().startsWith(args[1].asString()));
    }
}
