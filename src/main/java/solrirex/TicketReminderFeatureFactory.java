/*
 * Builds TicketReminderFeature objects from five provided inputs: the RideState composite knot, a
 * TicketReminderPolicy, a TicketReminderAcknowledger, a ListSource of Dialog2<ReminderType> values
 * and an RxJava CompositeDisposable. The dialog list and disposable types match those taken by
 * PaymentMethodReminderDelegateFactory. Whether the two reminder objects share them depends on the
 * bindings behind the providers.
 */
package solrirex;

import app.ride3.TicketReminderFeature;
import app.action.ListSource;
import app.ride.creation.TicketReminderAcknowledger;
import app.ride.creation.TicketReminderPolicy;
import app.di.Dialog2;
import app.di.ReminderType;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class TicketReminderFeatureFactory implements Factory<TicketReminderFeature> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<TicketReminderPolicy> serviceProvider;

  private final Provider<TicketReminderAcknowledger> storeProvider;

  /**
   * Same dialog-list type as the one fed to DialogEventSource, so a single bound instance would
   * connect reminder dialogs from here with that source.
   */
  private final Provider<ListSource<Dialog2<ReminderType>>> streamProvider;

  /**
   * Obtained per call like every other input, so this factory decides nothing about whether
   * features share a disposable container.
   */
  private final Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider;

  public TicketReminderFeatureFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<TicketReminderPolicy> serviceProvider, Provider<TicketReminderAcknowledger> storeProvider,
      Provider<ListSource<Dialog2<ReminderType>>> streamProvider,
      Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.streamProvider = streamProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Only stores the five providers; none is resolved at creation.
   */
  public static TicketReminderFeatureFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<TicketReminderPolicy> serviceProvider, Provider<TicketReminderAcknowledger> storeProvider,
      Provider<ListSource<Dialog2<ReminderType>>> streamProvider,
      Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> dispatcherProvider) {
    return new TicketReminderFeatureFactory(sourceProvider, serviceProvider, storeProvider, streamProvider, dispatcherProvider);
  }

  public static TicketReminderFeature newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      TicketReminderPolicy service, TicketReminderAcknowledger store,
      ListSource<Dialog2<ReminderType>> stream, io.reactivex.rxjava3.disposables.CompositeDisposable dispatcher) {
    // Argument order is knot, policy, acknowledger, dialog list, then disposables, matching the
    // TicketReminderFeature constructor.
    return new TicketReminderFeature(source, service, store, stream, dispatcher);
  }

  @Override
  public TicketReminderFeature get() {
    // Every call resolves all five providers in field order and returns a new feature.
    return newInstance(sourceProvider.get(), serviceProvider.get(), storeProvider.get(), streamProvider.get(), dispatcherProvider.get());
  }
}
