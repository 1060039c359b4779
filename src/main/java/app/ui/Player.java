package app.ui;

import java.util.Map;

/** Follows the sessions that markers begin. */
public interface Player {
    boolean hasPending(Marker marker);

    void clear();

    Session find(Marker marker);

    long getTimestamp();

    void onTick(long time);

    /**
     * map is a raw Map, so its types are unchecked.
     */
    void track(Marker marker, RequestSpec spec, Map map, long time);
}
