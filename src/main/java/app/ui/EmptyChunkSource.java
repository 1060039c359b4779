/*
 * Track selection that never adapts: it always reports index 0, reason 0 and no selection data,
 * and its update callback ignores buffering and queue input. Whatever the load conditions, the
 * selected track stays the same.
 */
package app.ui;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;

import java.util.List;

public final class EmptyChunkSource extends BaseTrackSelection {
    /**
     * Chunk source with nothing to load: no chunk data, index 0, and updateSelectedTrack fills no
     * cursors.
     */
    public EmptyChunkSource(TrackGroup trackGroup, int[] tracks) {
        super(trackGroup, tracks);
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int getSelectedIndex() {
        // Index 0 points into the track list that BaseTrackSelection sorts by decreasing bitrate.
        return 0;
    }

    @Override
    public int getSelectionReason() {
        // Reason 0 is C.SELECTION_REASON_UNKNOWN.
        return 0;
    }

    @Override
    public void updateSelectedTrack(long loadPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] output) {
    }
}
