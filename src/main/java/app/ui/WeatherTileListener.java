package app.ui;

/** Told when the weather tile is tapped. */
public interface WeatherTileListener {
    /**
     * Passed the tile that was tapped.
     */
    void onTileClicked(WeatherDayTile tile);
}
