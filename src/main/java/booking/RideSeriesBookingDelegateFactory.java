/*
 * Dagger factory that builds an EldeZoBookingDelegate. It stores eight providers and, on every
 * get(), resolves each one and passes the values in order to newInstance, which calls the
 * delegate's constructor. No instance is kept here, so whether two get() calls share a knot, queue
 * or notifier depends only on the providers given. Field and parameter names follow the delegate's
 * parameters, not the provided types.
 */
package booking;

import app.action.ListSource;
import app.booking.EldeZoBookingDelegate;
import app.booking.state.Destination;
import app.payment.PaymentMethodAction;
import app.ride.RideState;
import app.ride.creation.EldeZoFetcher;
import app.ride.creation.TimeRangeFactory;
import dagger.internal.Factory;
import de.halfbit.knot3.CompositeKnot;
import eldezo.notifier.EldeZoNotifier;
import javax.inject.Provider;
import text.TextRef;
import timeformat.TimeFormatter;

/**
 * Builds a new EldeZoBookingDelegate per get(); the graph scopes it.
 */
public final class RideSeriesBookingDelegateFactory implements Factory<EldeZoBookingDelegate> {
  /**
   * Providers are stored as given and queried only inside get().
   */
  private final Provider<CompositeKnot<RideState>> knotProvider;

  /**
   * This ListSource and navigationEventsProvider differ only in element type, TextRef versus
   * Destination. Because of that, the compiler rejects swapping them in the constructor or in
   * newInstance.
   */
  private final Provider<ListSource<TextRef>> snackbarEventQueueProvider;

  /**
   * Provides a PaymentMethodAction, handed over as purchaseBookingAction.
   */
  private final Provider<PaymentMethodAction> purchaseBookingActionProvider;

  /**
   * Provides an EldeZoFetcher, handed over as createEldeZoAction.
   */
  private final Provider<EldeZoFetcher> createEldeZoActionProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Provides a TimeRangeFactory, handed over as calculateBookingValidity.
   */
  private final Provider<TimeRangeFactory> calculateBookingValidityProvider;

  private final Provider<ListSource<Destination>> navigationEventsProvider;

  private final Provider<EldeZoNotifier> eldeZoNotifierProvider;

  public RideSeriesBookingDelegateFactory(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<ListSource<TextRef>> snackbarEventQueueProvider,
      Provider<PaymentMethodAction> purchaseBookingActionProvider,
      Provider<EldeZoFetcher> createEldeZoActionProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFactory> calculateBookingValidityProvider,
      Provider<ListSource<Destination>> navigationEventsProvider,
      Provider<EldeZoNotifier> eldeZoNotifierProvider) {
    this.knotProvider = knotProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    this.purchaseBookingActionProvider = purchaseBookingActionProvider;
    this.createEldeZoActionProvider = createEldeZoActionProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.calculateBookingValidityProvider = calculateBookingValidityProvider;
    this.navigationEventsProvider = navigationEventsProvider;
    this.eldeZoNotifierProvider = eldeZoNotifierProvider;
  }

  /**
   * Static equivalent of the constructor, with the same eight parameters in the same order.
   */
  public static RideSeriesBookingDelegateFactory create(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<ListSource<TextRef>> snackbarEventQueueProvider,
      Provider<PaymentMethodAction> purchaseBookingActionProvider,
      Provider<EldeZoFetcher> createEldeZoActionProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFactory> calculateBookingValidityProvider,
      Provider<ListSource<Destination>> navigationEventsProvider,
      Provider<EldeZoNotifier> eldeZoNotifierProvider) {
    return new RideSeriesBookingDelegateFactory(knotProvider, snackbarEventQueueProvider, purchaseBookingActionProvider, createEldeZoActionProvider, timeFormatterProvider, calculateBookingValidityProvider, navigationEventsProvider, eldeZoNotifierProvider);
  }

  /**
   * Passes the values to EldeZoBookingDelegate by position. The order here must match that
   * constructor, since TimeFormatter and the other single-typed arguments would not be caught if
   * two of the same type were added.
   */
  public static EldeZoBookingDelegate newInstance(CompositeKnot<RideState> knot,
      ListSource<TextRef> snackbarEventQueue,
      PaymentMethodAction purchaseBookingAction,
      EldeZoFetcher createEldeZoAction,
      TimeFormatter timeFormatter,
      TimeRangeFactory calculateBookingValidity,
      ListSource<Destination> navigationEvents,
      EldeZoNotifier eldeZoNotifier) {
    return new EldeZoBookingDelegate(knot, snackbarEventQueue, purchaseBookingAction, createEldeZoAction, timeFormatter, calculateBookingValidity, navigationEvents, eldeZoNotifier);
  }

  @Override
  public EldeZoBookingDelegate get() {
    // Arguments are evaluated left to right, so the knot provider is queried first and the
    // notifier provider last, once per get().
    return newInstance(knotProvider.get(), snackbarEventQueueProvider.get(), purchaseBookingActionProvider.get(), createEldeZoActionProvider.get(), timeFormatterProvider.get(), calculateBookingValidityProvider.get(), navigationEventsProvider.get(), eldeZoNotifierProvider.get());
  }
}
