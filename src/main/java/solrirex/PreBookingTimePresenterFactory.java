package solrirex;

import app.ride.creation.BookingStateFactory;
import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class PreBookingTimePresenterFactory implements e_2<PreBookingTimePresenter> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  /**
   * Carries the BookingStateFactory that is passed as the presenter's second argument.
   */
  private final a_2<BookingStateFactory> helperProvider;

  public PreBookingTimePresenterFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<BookingStateFactory> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
  }

  public static PreBookingTimePresenterFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<BookingStateFactory> helperProvider) {
    return new PreBookingTimePresenterFactory(sourceProvider, helperProvider);
  }

  public static PreBookingTimePresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      BookingStateFactory helper) {
    return new PreBookingTimePresenter(source, helper);
  }

  /**
   * Each call reads both providers again and builds a separate presenter. The factory itself keeps
   * no instance.
   */
  @Override
  public PreBookingTimePresenter get() {
    return newInstance(sourceProvider.get(), helperProvider.get());
  }
}
