/*
 * Creates the ride screen model from thirteen dependencies, each held as a provider so that
 * nothing is resolved until get() runs. get() calls every provider once and passes the results to
 * provideController, which forwards them unchanged to the RideScreenModelImpl constructor. Nothing
 * is cached: every get() builds a new model, and unscoped dependencies are fetched again too, so a
 * caller that needs a single model must wrap this factory. create and the constructor only store
 * the providers.
 */
package app.di3;

import android.content.res.Resources;

import app.payment.FormatMoneyAction;
import app.payment.PaymentMethodMapperSource;

import drawer.DrawerRepository;

import address.AddressFormatter;

import feature.Feature;

import io.Observing;

import ride.RideEvent;
import ride.RideUpdate;

import dagger.internal.Factory;

import com.jakewharton.rxrelay3.PublishRelay;

import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;

import clock.TimeProvider;

import java.util.Set;

public final class ControllerProvider implements Factory<RideScreenModelImpl> {
  /**
   * Provider of the whole feature set, resolved once per get() as a single argument rather than
   * one feature at a time.
   */
  private final javax.inject.Provider<Set<Feature<RideUpdate>>> interceptorSource;

  private final javax.inject.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource;

  private final javax.inject.Provider<Observing> dispatcherSource;

  /**
   * Supplies the composite knot; in the component this is the memoized provider built from
   * ClientFactory.
   */
  private final javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier;

  /**
   * Relay for ride events; in the component it is the same memoized relay that the navigation and
   * connection factories capture.
   */
  private final javax.inject.Provider<PublishRelay<RideEvent>> channelSource;

  private final javax.inject.Provider<Resources> resourcesSource;

  private final javax.inject.Provider<TimeFormatter> environmentSource;

  private final javax.inject.Provider<TimeFrameFormatter> policySource;

  private final javax.inject.Provider<AddressFormatter> analyticsSource;

  private final javax.inject.Provider<FormatMoneyAction> deviceSource;

  private final javax.inject.Provider<PaymentMethodMapperSource> networkSource;

  private final javax.inject.Provider<TimeProvider> repositorySource;

  private final javax.inject.Provider<DrawerRepository> schedulerSource;

  /**
   * Only stores the providers without calling them, so building this factory never triggers
   * dependency creation or null checks.
   */
  public ControllerProvider(javax.inject.Provider<Set<Feature<RideUpdate>>> interceptorSource, javax.inject.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource, javax.inject.Provider<Observing> dispatcherSource, javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier, javax.inject.Provider<PublishRelay<RideEvent>> channelSource, javax.inject.Provider<Resources> resourcesSource, javax.inject.Provider<TimeFormatter> environmentSource, javax.inject.Provider<TimeFrameFormatter> policySource, javax.inject.Provider<AddressFormatter> analyticsSource, javax.inject.Provider<FormatMoneyAction> deviceSource, javax.inject.Provider<PaymentMethodMapperSource> networkSource, javax.inject.Provider<TimeProvider> repositorySource, javax.inject.Provider<DrawerRepository> schedulerSource) {
    this.interceptorSource = interceptorSource;
    this.trackerSource = trackerSource;
    this.dispatcherSource = dispatcherSource;
    this.clientSupplier = clientSupplier;
    this.channelSource = channelSource;
    this.resourcesSource = resourcesSource;
    this.environmentSource = environmentSource;
    this.policySource = policySource;
    this.analyticsSource = analyticsSource;
    this.deviceSource = deviceSource;
    this.networkSource = networkSource;
    this.repositorySource = repositorySource;
    this.schedulerSource = schedulerSource;
  }

  /**
   * Each of the thirteen parameter types is distinct, so an argument placed in the wrong slot
   * fails to compile rather than silently wiring the wrong value.
   */
  public static ControllerProvider create(javax.inject.Provider<Set<Feature<RideUpdate>>> interceptorSource, javax.inject.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource, javax.inject.Provider<Observing> dispatcherSource, javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier, javax.inject.Provider<PublishRelay<RideEvent>> channelSource, javax.inject.Provider<Resources> resourcesSource, javax.inject.Provider<TimeFormatter> environmentSource, javax.inject.Provider<TimeFrameFormatter> policySource, javax.inject.Provider<AddressFormatter> analyticsSource, javax.inject.Provider<FormatMoneyAction> deviceSource, javax.inject.Provider<PaymentMethodMapperSource> networkSource, javax.inject.Provider<TimeProvider> repositorySource, javax.inject.Provider<DrawerRepository> schedulerSource) {
    return new ControllerProvider(interceptorSource, trackerSource, dispatcherSource, clientSupplier, channelSource, resourcesSource, environmentSource, policySource, analyticsSource, deviceSource, networkSource, repositorySource, schedulerSource);
  }

  /**
   * Static path taking already resolved values, so a caller can build the model without providers;
   * the arguments reach the constructor in the order received.
   */
  public static RideScreenModelImpl provideController(Set<Feature<RideUpdate>> interceptorSource, io.reactivex.rxjava3.disposables.CompositeDisposable trackerSource, Observing dispatcherSource, de.halfbit.knot3.CompositeKnot<RideUpdate> clientSupplier, PublishRelay<RideEvent> channelSource, Resources resourcesSource, TimeFormatter environmentSource, TimeFrameFormatter policySource, AddressFormatter analyticsSource, FormatMoneyAction deviceSource, PaymentMethodMapperSource networkSource, TimeProvider repositorySource, DrawerRepository schedulerSource) {
    return new RideScreenModelImpl(interceptorSource, trackerSource, dispatcherSource, clientSupplier, channelSource, resourcesSource, environmentSource, policySource, analyticsSource, deviceSource, networkSource, repositorySource, schedulerSource);
  }

  @Override
  public RideScreenModelImpl get() {
    // Every provider is queried on each call, left to right; if one throws, the ones after it are
    // never called and no model is built.
    return provideController(interceptorSource.get(), trackerSource.get(), dispatcherSource.get(), clientSupplier.get(), channelSource.get(), resourcesSource.get(), environmentSource.get(), policySource.get(), analyticsSource.get(), deviceSource.get(), networkSource.get(), repositorySource.get(), schedulerSource.get());
  }
}
