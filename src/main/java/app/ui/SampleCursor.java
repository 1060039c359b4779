/*
 * Cursor over positioned items: next advances, the getters give the current item's start and end,
 * and EMPTY is one shared instance.
 */
package app.ui;

public interface SampleCursor {
    EmptyCursor EMPTY = new EmptyCursor();

    long getStartPosition();
    
    long getEndPosition();

    boolean next();
}
