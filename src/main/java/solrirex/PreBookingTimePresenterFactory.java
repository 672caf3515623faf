/*
 * Supplies PreBookingTimePresenter objects built from the RideState composite knot and a
 * BookingStateFactory, each obtained from its own provider.
 */
package solrirex;

import app.ride3.PreBookingTimePresenter;
import app.ride.creation.BookingStateFactory;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class PreBookingTimePresenterFactory implements Factory<PreBookingTimePresenter> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<BookingStateFactory> helperProvider;

  public PreBookingTimePresenterFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<BookingStateFactory> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Records both providers without resolving them.
   */
  public static PreBookingTimePresenterFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<BookingStateFactory> helperProvider) {
    return new PreBookingTimePresenterFactory(sourceProvider, helperProvider);
  }

  public static PreBookingTimePresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      BookingStateFactory helper) {
    // The knot comes first and the BookingStateFactory second, matching the presenter constructor.
    // Callers that already hold both values can skip the providers.
    return new PreBookingTimePresenter(source, helper);
  }

  @Override
  public PreBookingTimePresenter get() {
    // Each call resolves the knot and then the BookingStateFactory, and returns a new presenter;
    // the factory holds no instance.
    return newInstance(sourceProvider.get(), helperProvider.get());
  }
}
