package solrirex;

import app.action.ListSource;
import app.ride.creation.PaymentMethodReminderAcknowledger;
import app.ride.creation.PaymentMethodRequiredOnBookingAction;
import app.ride.creation.ShouldShowPaymentMethodReminderAction;
import app.booking.state.Destination;
import dialog.DialogRequest;
import app.di.ReminderType;
import nx.e_2;
import app.ride.RideState;
import ty.a_2;

/**
 * Wires seven providers into PaymentMethodReminderDelegate. The field names do not follow the
 * types. mapperProvider gives the should-show action, gatewayProvider the required-on-booking
 * action, cacheProvider the acknowledger and listenerProvider the Destination list source.
 */
public final class PaymentMethodReminderDelegateFactory implements e_2<PaymentMethodReminderDelegate> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final a_2<ShouldShowPaymentMethodReminderAction> mapperProvider;

  private final a_2<PaymentMethodRequiredOnBookingAction> gatewayProvider;

  private final a_2<PaymentMethodReminderAcknowledger> cacheProvider;

  private final a_2<ListSource<Destination>> listenerProvider;

  private final a_2<ListSource<DialogRequest<ReminderType>>> streamProvider;

  private final a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider;

  public PaymentMethodReminderDelegateFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<ShouldShowPaymentMethodReminderAction> mapperProvider,
      a_2<PaymentMethodRequiredOnBookingAction> gatewayProvider,
      a_2<PaymentMethodReminderAcknowledger> cacheProvider,
      a_2<ListSource<Destination>> listenerProvider,
      a_2<ListSource<DialogRequest<ReminderType>>> streamProvider,
      a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.listenerProvider = listenerProvider;
    this.streamProvider = streamProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentMethodReminderDelegateFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<ShouldShowPaymentMethodReminderAction> mapperProvider,
      a_2<PaymentMethodRequiredOnBookingAction> gatewayProvider,
      a_2<PaymentMethodReminderAcknowledger> cacheProvider,
      a_2<ListSource<Destination>> listenerProvider,
      a_2<ListSource<DialogRequest<ReminderType>>> streamProvider,
      a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider) {
    return new PaymentMethodReminderDelegateFactory(sourceProvider, mapperProvider, gatewayProvider, cacheProvider, listenerProvider, streamProvider, dispatcherProvider);
  }

  public static PaymentMethodReminderDelegate newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      ShouldShowPaymentMethodReminderAction mapper,
      PaymentMethodRequiredOnBookingAction gateway, PaymentMethodReminderAcknowledger cache,
      ListSource<Destination> listener, ListSource<DialogRequest<ReminderType>> stream,
      io.reactivex.rxjava3.disposables.CompositeDisposable dispatcher) {
    // Argument order must match the delegate's constructor. The two ListSource parameters differ
    // only by element type, and the Destination source comes before the dialog request stream.
    return new PaymentMethodReminderDelegate(source, mapper, gateway, cache, listener, stream, dispatcher);
  }

  @Override
  public PaymentMethodReminderDelegate get() {
    // Every call reads all seven providers and returns a new delegate.
    return newInstance(sourceProvider.get(), mapperProvider.get(), gatewayProvider.get(), cacheProvider.get(), listenerProvider.get(), streamProvider.get(), dispatcherProvider.get());
  }
}
