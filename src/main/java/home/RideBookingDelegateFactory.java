/*
 * Assembles a RideBookingDelegate from a booking view model, a booking output, an offer output and
 * a cancel-ride delegate. The providers are only stored at construction. Each get() resolves all
 * four in field order and hands them to newInstance(), which callers can also use directly with
 * ready objects.
 */
package home;

import app.booking.BookingViewModel;
import app.booking.BookingViewModelOutput;
import app.booking.OfferOutputs;
import app.ride.home.RideBookingDelegate;
import app.ride3.CancelRideDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RideBookingDelegate per get(); the graph scopes it.
 */
public final class RideBookingDelegateFactory implements Factory<RideBookingDelegate> {
  private final Provider<BookingViewModel> bookingDelegateProvider;

  /**
   * This field is named for payment selection but holds a BookingViewModelOutput, and the next one
   * holds OfferOutputs under an itinerary name, so wire these by type.
   */
  private final Provider<BookingViewModelOutput> paymentSelectionDelegateProvider;

  private final Provider<OfferOutputs> bookingItineraryDelegateProvider;

  private final Provider<CancelRideDelegate> cancelRideDelegateProvider;

  public RideBookingDelegateFactory(Provider<BookingViewModel> bookingDelegateProvider,
      Provider<BookingViewModelOutput> paymentSelectionDelegateProvider,
      Provider<OfferOutputs> bookingItineraryDelegateProvider,
      Provider<CancelRideDelegate> cancelRideDelegateProvider) {
    this.bookingDelegateProvider = bookingDelegateProvider;
    this.paymentSelectionDelegateProvider = paymentSelectionDelegateProvider;
    this.bookingItineraryDelegateProvider = bookingItineraryDelegateProvider;
    this.cancelRideDelegateProvider = cancelRideDelegateProvider;
  }

  public static RideBookingDelegateFactory create(Provider<BookingViewModel> bookingDelegateProvider,
      Provider<BookingViewModelOutput> paymentSelectionDelegateProvider,
      Provider<OfferOutputs> bookingItineraryDelegateProvider,
      Provider<CancelRideDelegate> cancelRideDelegateProvider) {
    return new RideBookingDelegateFactory(bookingDelegateProvider, paymentSelectionDelegateProvider, bookingItineraryDelegateProvider, cancelRideDelegateProvider);
  }

  public static RideBookingDelegate newInstance(BookingViewModel bookingDelegate,
      BookingViewModelOutput paymentSelectionDelegate,
      OfferOutputs bookingItineraryDelegate,
      CancelRideDelegate cancelRideDelegate) {
    return new RideBookingDelegate(bookingDelegate, paymentSelectionDelegate, bookingItineraryDelegate, cancelRideDelegate);
  }

  @Override
  public RideBookingDelegate get() {
    // Each call asks every provider anew. Any reuse of the delegate's inputs comes from the
    // providers' own bindings, not from this factory.
    return newInstance(bookingDelegateProvider.get(), paymentSelectionDelegateProvider.get(), bookingItineraryDelegateProvider.get(), cancelRideDelegateProvider.get());
  }
}
