package app.ui;

/** Something that shows the weather; the code passes it around and declares no members. */
public interface WeatherDisplay {
}
