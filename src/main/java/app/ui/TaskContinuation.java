package app.ui;

/**
 * Adds nothing to JsonCodec beyond passing the JSON input on.
 */
public final class TaskContinuation extends JsonCodec {

    public TaskContinuation(JsonInput json) {
        super(json);
    }
}
