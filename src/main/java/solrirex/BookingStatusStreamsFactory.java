package solrirex;

import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class BookingStatusStreamsFactory implements e_2<BookingStatusStreams> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public BookingStatusStreamsFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static BookingStatusStreamsFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new BookingStatusStreamsFactory(sourceProvider);
  }

  public static BookingStatusStreams newInstance(de.halfbit.knot3.CompositeKnot<RideState> source) {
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
