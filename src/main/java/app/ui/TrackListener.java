package app.ui;

import java.util.Map;

/** Told of each tracked request. */
public interface TrackListener {
    /**
     * Called for each tracked request with its marker, spec and map.
     */
    void onTrack(Marker marker, RequestSpec spec, Map map, long time);
}
