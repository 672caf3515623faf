package app.ride.creation;

import clock.TimeProvider;
import ty.a_2;

/**
 * Each get() creates a new DefaultTimePickerConfigProvider around the TimeProvider returned at
 * that call. No instance is cached here.
 */
public final class DefaultTimePickerConfigProviderFactory implements nx.e_2<DefaultTimePickerConfigProvider> {
  private final a_2<TimeProvider> timeProviderProvider;

  public DefaultTimePickerConfigProviderFactory(a_2<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static DefaultTimePickerConfigProviderFactory create(a_2<TimeProvider> timeProviderProvider) {
    return new DefaultTimePickerConfigProviderFactory(timeProviderProvider);
  }

  public static DefaultTimePickerConfigProvider newInstance(TimeProvider timeProvider) {
    return new DefaultTimePickerConfigProvider(timeProvider);
  }

  @Override
  public DefaultTimePickerConfigProvider get() {
    return newInstance(timeProviderProvider.get());
  }
}
