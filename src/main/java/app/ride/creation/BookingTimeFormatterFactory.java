package app.ride.creation;

import timeformat.TimeFormatter;
import ty.a_2;

/**
 * Each get() creates a new BookingTimeFormatter and asks timeFormatterProvider again for its
 * TimeFormatter. No formatter is cached here.
 */
public final class BookingTimeFormatterFactory implements nx.e_2<BookingTimeFormatter> {
  private final a_2<TimeFormatter> timeFormatterProvider;

  public BookingTimeFormatterFactory(a_2<TimeFormatter> timeFormatterProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static BookingTimeFormatterFactory create(a_2<TimeFormatter> timeFormatterProvider) {
    return new BookingTimeFormatterFactory(timeFormatterProvider);
  }

  public static BookingTimeFormatter newInstance(TimeFormatter timeFormatter) {
    return new BookingTimeFormatter(timeFormatter);
  }

  @Override
  public BookingTimeFormatter get() {
    return newInstance(timeFormatterProvider.get());
  }
}
