package app.ui;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, and keeps the weather last shown. */
public class HandlerHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeatherInfo weather;

    public void dispatch(Runnable work) {
        // Always queued for later on the main thread, even when called from it.
        handler.post(work);
    }

    public WeatherInfo getWeather() {
        return weather;
    }
}
