package app.ui;

import java.util.NoSuchElementException;

/** A cursor over no samples: next gives false, and there is no current sample to ask about. */
public final class EmptyCursor implements SampleCursor {
    @Override
    public long getStartPosition() {
        // Always throws, because next() never returns true and so no sample is ever current.
        throw new NoSuchElementException();
    }

    @Override
    public long getEndPosition() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }
}
