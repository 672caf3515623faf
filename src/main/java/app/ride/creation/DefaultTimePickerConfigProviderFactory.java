/*
 * Produces DefaultTimePickerConfigProvider objects around a TimeProvider. The clock is taken from
 * its provider on each get(), so every config provider is built fresh with whatever TimeProvider
 * the component hands out at that call.
 */
package app.ride.creation;

import clock.TimeProvider;
import javax.inject.Provider;

public final class DefaultTimePickerConfigProviderFactory implements dagger.internal.Factory<DefaultTimePickerConfigProvider> {
  private final Provider<TimeProvider> timeProviderProvider;

  public DefaultTimePickerConfigProviderFactory(Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static DefaultTimePickerConfigProviderFactory create(Provider<TimeProvider> timeProviderProvider) {
    return new DefaultTimePickerConfigProviderFactory(timeProviderProvider);
  }

  public static DefaultTimePickerConfigProvider newInstance(TimeProvider timeProvider) {
    // Static path for a caller that already has a TimeProvider.
    return new DefaultTimePickerConfigProvider(timeProvider);
  }

  @Override
  public DefaultTimePickerConfigProvider get() {
    return newInstance(timeProviderProvider.get());
  }
}
