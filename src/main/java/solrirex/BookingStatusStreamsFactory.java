/*
 * Supplies BookingStatusStreams to the dependency graph, each one built from the RideState
 * composite knot that its provider yields.
 */
package solrirex;

import app.ride3.BookingStatusStreams;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class BookingStatusStreamsFactory implements Factory<BookingStatusStreams> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public BookingStatusStreamsFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Only stores the provider; nothing is requested from it until get runs.
   */
  public static BookingStatusStreamsFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new BookingStatusStreamsFactory(sourceProvider);
  }

  public static BookingStatusStreams newInstance(de.halfbit.knot3.CompositeKnot<RideState> source) {
    return new BookingStatusStreams(source);
  }

  @Override
  public BookingStatusStreams get() {
    // The factory keeps no instance, so each call constructs a new BookingStatusStreams around
    // whatever knot the provider returns at that moment.
    return newInstance(sourceProvider.get());
  }
}
