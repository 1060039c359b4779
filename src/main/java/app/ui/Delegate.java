package app.ui;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import java.io.IOException;

/** Reads input into an output; one implementation may forward to another. */
public interface Delegate {
    void start();

    void setLimit(long limit);

    void attach(ExtractorOutput output);

    /**
     * Returns an int from each read; input failures propagate as IOException.
     */
    int read(ExtractorInput input) throws IOException;
}
