/*
 * Creates a RideTimeLimitCalculator on each get() from the TimeProvider its provider currently
 * offers, with no caching in the factory.
 */
package app.ride.creation;

import clock.TimeProvider;
import javax.inject.Provider;

public final class RideTimeLimitCalculatorFactory implements dagger.internal.Factory<RideTimeLimitCalculator> {
  private final Provider<TimeProvider> timeProviderProvider;

  public RideTimeLimitCalculatorFactory(Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static RideTimeLimitCalculatorFactory create(Provider<TimeProvider> timeProviderProvider) {
    return new RideTimeLimitCalculatorFactory(timeProviderProvider);
  }

  /**
   * Lets a caller with its own TimeProvider build the calculator directly, bypassing the provider.
   */
  public static RideTimeLimitCalculator newInstance(TimeProvider timeProvider) {
    return new RideTimeLimitCalculator(timeProvider);
  }

  @Override
  public RideTimeLimitCalculator get() {
    return newInstance(timeProviderProvider.get());
  }
}
