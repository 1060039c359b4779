package app.ui;

import java.util.ArrayList;

/** Names app categories. */
public final class CategoryUtils {

    /** The names of the categories whose flags are set in [flags], lowest flag first. */
    public ArrayList<String> namesOf(long flags) {
        ArrayList<String> names = new ArrayList<>();
        CaseDispatcher addName = new CaseDispatcher(-1, this, names);
        // All 64 bits are checked in turn, so names come lowest flag first.
        for (int bit = 0; bit < 64; bit++) {
            if ((flags & (1L << bit)) != 0) {
                // Passes the single flag's value, not its bit index.
                addName.invoke(1L << bit);
            }
        }
        return names;
    }
}
