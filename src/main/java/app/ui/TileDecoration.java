package app.ui;

/** A decoration drawn beside a sheet tile. */
public interface TileDecoration {
}
