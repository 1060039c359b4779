package app.ui;

import java.util.List;

/** A typed secret command: the command and its arguments. */
public final class SecretCommand {
    public final CommandType command;
    public final List<String> arguments;

    public SecretCommand(CommandType command, List<String> arguments) {
        this.command = command;
        // arguments is kept as passed, so later changes to that list show here.
        this.arguments = arguments;
    }
}
