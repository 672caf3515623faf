package solrirex;

import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class BookingStatusStreamsFactory implements Factory<BookingStatusStreams> {
  private final Provider<ox.b_2<RideState>> sourceProvider;

  public BookingStatusStreamsFactory(Provider<ox.b_2<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static BookingStatusStreamsFactory create(Provider<ox.b_2<RideState>> sourceProvider) {
    return new BookingStatusStreamsFactory(sourceProvider);
  }

  public static BookingStatusStreams newInstance(ox.b_2<RideState> source) {
    return new BookingStatusStreams(source);
  }

  /**
   * Each call yields a new BookingStatusStreams over whatever source the provider returns at that
   * moment.
   */
  @Override
  public BookingStatusStreams get() {
    return newInstance(sourceProvider.get());
  }
}
