/*
 * Builds a new BookingTimeFormatter on each get(), taking its TimeFormatter from the injected
 * provider at that moment, so two calls give two formatter objects.
 */
package app.ride.creation;

import timeformat.TimeFormatter;
import javax.inject.Provider;

public final class BookingTimeFormatterFactory implements dagger.internal.Factory<BookingTimeFormatter> {
  private final Provider<TimeFormatter> timeFormatterProvider;

  public BookingTimeFormatterFactory(Provider<TimeFormatter> timeFormatterProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static BookingTimeFormatterFactory create(Provider<TimeFormatter> timeFormatterProvider) {
    return new BookingTimeFormatterFactory(timeFormatterProvider);
  }

  /**
   * Static entry for callers that already hold a TimeFormatter and want to skip the provider.
   */
  public static BookingTimeFormatter newInstance(TimeFormatter timeFormatter) {
    return new BookingTimeFormatter(timeFormatter);
  }

  @Override
  public BookingTimeFormatter get() {
    return newInstance(timeFormatterProvider.get());
  }
}
