package app.ride.creation;

import clock.TimeProvider;
import ty.a_2;

/**
 * Each get() builds a new RideTimeLimitCalculator around the TimeProvider returned at that call.
 * No calculator is reused across calls.
 */
public final class RideTimeLimitCalculatorFactory implements nx.e_2<RideTimeLimitCalculator> {
  private final a_2<TimeProvider> timeProviderProvider;

  public RideTimeLimitCalculatorFactory(a_2<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static RideTimeLimitCalculatorFactory create(a_2<TimeProvider> timeProviderProvider) {
    return new RideTimeLimitCalculatorFactory(timeProviderProvider);
  }

  public static RideTimeLimitCalculator newInstance(TimeProvider timeProvider) {
    return new RideTimeLimitCalculator(timeProvider);
  }

  @Override
  public RideTimeLimitCalculator get() {
    return newInstance(timeProviderProvider.get());
  }
}
