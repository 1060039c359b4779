package app.ui;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The stored remote configuration: a JSON file in the app's files folder, named key. */
public final class ConfigStorageClient {
    public final Context context;
    public final String key;

    public ConfigStorageClient(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /** The configuration last stored, or null when nothing is stored yet. */
    public final Value read() throws IOException, JSONException {
        // key is the file name, relative to the app's private files folder.
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        // Reads the whole file at once as UTF-8; malformed JSON throws JSONException.
        return new Value(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
    }
}
