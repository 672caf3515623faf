package app.ride.creation;

import clock.TimeProvider;
import ty.a_2;

/**
 * Each get() builds a new BookingTimeResolver around whatever TimeProvider timeProviderProvider
 * returns at that moment. No resolver is kept.
 */
public final class BookingTimeResolverFactory implements nx.e_2<BookingTimeResolver> {
  private final a_2<TimeProvider> timeProviderProvider;

  public BookingTimeResolverFactory(a_2<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static BookingTimeResolverFactory create(a_2<TimeProvider> timeProviderProvider) {
    return new BookingTimeResolverFactory(timeProviderProvider);
  }

  public static BookingTimeResolver newInstance(TimeProvider timeProvider) {
    return new BookingTimeResolver(timeProvider);
  }

  @Override
  public BookingTimeResolver get() {
    return newInstance(timeProviderProvider.get());
  }
}
