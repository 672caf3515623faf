/*
 * Produces PaymentMethodReminderDelegate objects from seven provided inputs. These are the
 * RideState composite knot, three payment-reminder actions, a ListSource of Destination values, a
 * ListSource of Dialog2<ReminderType> values and an RxJava CompositeDisposable. The two
 * list-source types are the same ones consumed by NavigationEventStreamFactory and
 * DialogEventSourceFactory. Whether these objects share the same instances is settled by the
 * providers' bindings, not here. Nothing is resolved until get runs.
 */
package solrirex;

import app.ride3.PaymentMethodReminderDelegate;
import app.action.ListSource;
import app.ride.creation.PaymentMethodReminderAcknowledger;
import app.ride.creation.PaymentMethodRequiredOnBookingAction;
import app.ride.creation.ShouldShowPaymentMethodReminderAction;
import app.booking.state.Destination;
import app.di.Dialog2;
import app.di.ReminderType;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class PaymentMethodReminderDelegateFactory implements Factory<PaymentMethodReminderDelegate> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<ShouldShowPaymentMethodReminderAction> mapperProvider;

  private final Provider<PaymentMethodRequiredOnBookingAction> gatewayProvider;

  private final Provider<PaymentMethodReminderAcknowledger> cacheProvider;

  /**
   * Same element type as the one fed to NavigationEventStream, so both can end up reading one
   * Destination source if the binding supplies a single instance.
   */
  private final Provider<ListSource<Destination>> listenerProvider;

  /**
   * Same type as the dialog list used by DialogEventSource and TicketReminderFeature.
   */
  private final Provider<ListSource<Dialog2<ReminderType>>> streamProvider;

  /**
   * The disposable container is obtained like every other input, so whether several delegates
   * share one container is decided by this provider, not by the factory.
   */
  private final Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider;

  public PaymentMethodReminderDelegateFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<ShouldShowPaymentMethodReminderAction> mapperProvider,
      Provider<PaymentMethodRequiredOnBookingAction> gatewayProvider,
      Provider<PaymentMethodReminderAcknowledger> cacheProvider,
      Provider<ListSource<Destination>> listenerProvider,
      Provider<ListSource<Dialog2<ReminderType>>> streamProvider,
      Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.listenerProvider = listenerProvider;
    this.streamProvider = streamProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Only stores the seven providers; calling create resolves none of them.
   */
  public static PaymentMethodReminderDelegateFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<ShouldShowPaymentMethodReminderAction> mapperProvider,
      Provider<PaymentMethodRequiredOnBookingAction> gatewayProvider,
      Provider<PaymentMethodReminderAcknowledger> cacheProvider,
      Provider<ListSource<Destination>> listenerProvider,
      Provider<ListSource<Dialog2<ReminderType>>> streamProvider,
      Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider) {
    return new PaymentMethodReminderDelegateFactory(sourceProvider, mapperProvider, gatewayProvider, cacheProvider, listenerProvider, streamProvider, dispatcherProvider);
  }

  /**
   * Parameter order must match the delegate constructor: knot, reminder check, booking
   * requirement, acknowledger, destination list, dialog list, then disposables.
   */
  public static PaymentMethodReminderDelegate newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      ShouldShowPaymentMethodReminderAction mapper,
      PaymentMethodRequiredOnBookingAction gateway, PaymentMethodReminderAcknowledger cache,
      ListSource<Destination> listener, ListSource<Dialog2<ReminderType>> stream,
      io.reactivex.rxjava3.disposables.CompositeDisposable dispatcher) {
    return new PaymentMethodReminderDelegate(source, mapper, gateway, cache, listener, stream, dispatcher);
  }

  @Override
  public PaymentMethodReminderDelegate get() {
    // Every call resolves all seven providers in field order and builds a new delegate, so any
    // subscriptions it adds to the disposable container belong to that new delegate.
    return newInstance(sourceProvider.get(), mapperProvider.get(), gatewayProvider.get(), cacheProvider.get(), listenerProvider.get(), streamProvider.get(), dispatcherProvider.get());
  }
}
