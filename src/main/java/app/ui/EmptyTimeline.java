/*
 * Media3 Timeline with zero windows and zero periods.
 */
package app.ui;

import androidx.media3.common.Timeline;

public final class EmptyTimeline extends Timeline {
    /**
     * No index is ever valid here, so every index-based lookup throws IndexOutOfBoundsException.
     */
    @Override
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean z) {
        throw new IndexOutOfBoundsException();
    }

    /**
     * -1 means no period matches, whatever uid is passed.
     */
    @Override
    public final int getIndexOfPeriod(Object obj) {
        return -1;
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Timeline.Window getWindow(int i, Timeline.Window window, long j) {
        throw new IndexOutOfBoundsException();
    }
}
