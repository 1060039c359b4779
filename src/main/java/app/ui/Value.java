package app.ui;

import org.json.JSONObject;

/** A remote configuration as stored: its values by key. */
public final class Value {
    /**
     * Holds the JSONObject passed in, not a copy of it.
     */
    public final JSONObject configs;

    public Value(JSONObject configs) {
        this.configs = configs;
    }
}
