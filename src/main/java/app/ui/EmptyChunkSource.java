package app.ui;

import java.util.List;

public final class EmptyChunkSource extends ChunkSourceBase {
    /**
     * Chunk source with nothing to load: no chunk data, index 0, and updateChunks fills no
     * cursors.
     */
    public EmptyChunkSource(TrackGroup trackGroup, int[] tracks) {
        super(trackGroup, tracks);
    }

    @Override
    public Object getChunkData() {
        return null;
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }

    @Override
    public int getSelectionReason() {
        return 0;
    }

    @Override
    public void updateChunks(long loadPositionUs, long bufferedDurationUs, List cursors, SampleCursor[] output) {
    }
}
