/*
 * JsonCodec subclass that adds nothing and passes the given Json to JsonCodec.
 */
package app.ui;

import kotlinx.serialization.json.Json;

public final class TaskContinuation extends JsonCodec {

    public TaskContinuation(Json json) {
        super(json);
    }
}
