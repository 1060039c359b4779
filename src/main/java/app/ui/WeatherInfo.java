package app.ui;

/** One weather entry of a forecast, linked to the next; current is the entry shown. */
public class WeatherInfo {
    public WeatherInfo current;
    public WeatherInfo next;

    /**
     * Null when no next entry was set.
     */
    public WeatherInfo getNext() {
        return next;
    }
}
