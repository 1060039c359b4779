/*
 * Adapts a two-argument function to a suspend-style callback: each call hands the delegate this
 * wrapper and the display, dropping the continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DelegatingWeatherInfo implements Function2<WeatherDisplay, Continuation, Object> {
   public final Function2 delegate;

   public DelegatingWeatherInfo(Function2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(WeatherDisplay display, Continuation continuation) {
      return this.delegate.invoke(this, display);
   }
}
