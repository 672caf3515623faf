/*
 * Creates a fresh BookingTimeResolver on each get(), around the TimeProvider the injected provider
 * returns at that call. The factory itself keeps only the provider, not a clock.
 */
package app.ride.creation;

import clock.TimeProvider;
import javax.inject.Provider;

public final class BookingTimeResolverFactory implements dagger.internal.Factory<BookingTimeResolver> {
  private final Provider<TimeProvider> timeProviderProvider;

  public BookingTimeResolverFactory(Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static BookingTimeResolverFactory create(Provider<TimeProvider> timeProviderProvider) {
    return new BookingTimeResolverFactory(timeProviderProvider);
  }

  public static BookingTimeResolver newInstance(TimeProvider timeProvider) {
    return new BookingTimeResolver(timeProvider);
  }

  @Override
  public BookingTimeResolver get() {
    // The TimeProvider is fetched here rather than in the constructor, so it is resolved once for
    // each resolver built.
    return newInstance(timeProviderProvider.get());
  }
}
