package app.ui;

public final class DelegatingWeatherInfo extends WeatherInfo {
   public final SuspendDelegate delegate;

   public DelegatingWeatherInfo(SuspendDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(WeatherDisplay display, CoroutineContinuation continuation) {
      // The continuation is not forwarded; the delegate gets this instance and the display.
      return this.delegate.invoke(this, display);
   }
}
