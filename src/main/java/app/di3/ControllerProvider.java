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

import nx.e_2;

import relay.ActionRelay;

import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;

import clock.TimeProvider;

import java.util.Set;

/**
 * Builds a RideScreenModelImpl from thirteen inputs. The constructor, create and provideController
 * take them in the same fixed order, which must match RideScreenModelImpl's constructor.
 */
public final class ControllerProvider implements e_2<RideScreenModelImpl> {
  private final ty.a_2<Set<Feature<RideUpdate>>> interceptorSource;

  private final ty.a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource;

  private final ty.a_2<Observing> dispatcherSource;

  private final ty.a_2<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier;

  private final ty.a_2<ActionRelay<RideEvent>> channelSource;

  private final ty.a_2<Resources> resourcesSource;

  private final ty.a_2<TimeFormatter> environmentSource;

  private final ty.a_2<TimeFrameFormatter> policySource;

  private final ty.a_2<AddressFormatter> analyticsSource;

  private final ty.a_2<FormatMoneyAction> deviceSource;

  /**
   * Holds the PaymentMethodMapperSource provider, filled from paymentMethodMapperSourceProvider in
   * DaggerAppComponent.
   */
  private final ty.a_2<PaymentMethodMapperSource> networkSource;

  private final ty.a_2<TimeProvider> repositorySource;

  private final ty.a_2<DrawerRepository> schedulerSource;

  public ControllerProvider(ty.a_2<Set<Feature<RideUpdate>>> interceptorSource, ty.a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource, ty.a_2<Observing> dispatcherSource, ty.a_2<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier, ty.a_2<ActionRelay<RideEvent>> channelSource, ty.a_2<Resources> resourcesSource, ty.a_2<TimeFormatter> environmentSource, ty.a_2<TimeFrameFormatter> policySource, ty.a_2<AddressFormatter> analyticsSource, ty.a_2<FormatMoneyAction> deviceSource, ty.a_2<PaymentMethodMapperSource> networkSource, ty.a_2<TimeProvider> repositorySource, ty.a_2<DrawerRepository> schedulerSource) {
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
   * Only stores the providers without calling them, so creating this factory resolves nothing.
   */
  public static ControllerProvider create(ty.a_2<Set<Feature<RideUpdate>>> interceptorSource, ty.a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource, ty.a_2<Observing> dispatcherSource, ty.a_2<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier, ty.a_2<ActionRelay<RideEvent>> channelSource, ty.a_2<Resources> resourcesSource, ty.a_2<TimeFormatter> environmentSource, ty.a_2<TimeFrameFormatter> policySource, ty.a_2<AddressFormatter> analyticsSource, ty.a_2<FormatMoneyAction> deviceSource, ty.a_2<PaymentMethodMapperSource> networkSource, ty.a_2<TimeProvider> repositorySource, ty.a_2<DrawerRepository> schedulerSource) {
    return new ControllerProvider(interceptorSource, trackerSource, dispatcherSource, clientSupplier, channelSource, resourcesSource, environmentSource, policySource, analyticsSource, deviceSource, networkSource, repositorySource, schedulerSource);
  }

  /**
   * Static entry for callers that already hold the values. It forwards all thirteen straight to
   * the constructor with no checks of its own.
   */
  public static RideScreenModelImpl provideController(Set<Feature<RideUpdate>> interceptorSource, io.reactivex.rxjava3.disposables.CompositeDisposable trackerSource, Observing dispatcherSource, de.halfbit.knot3.CompositeKnot<RideUpdate> clientSupplier, ActionRelay<RideEvent> channelSource, Resources resourcesSource, TimeFormatter environmentSource, TimeFrameFormatter policySource, AddressFormatter analyticsSource, FormatMoneyAction deviceSource, PaymentMethodMapperSource networkSource, TimeProvider repositorySource, DrawerRepository schedulerSource) {
    return new RideScreenModelImpl(interceptorSource, trackerSource, dispatcherSource, clientSupplier, channelSource, resourcesSource, environmentSource, policySource, analyticsSource, deviceSource, networkSource, repositorySource, schedulerSource);
  }

  /**
   * Calls get() on all thirteen providers, left to right in argument order, and builds a new
   * RideScreenModelImpl on every call. Any reuse comes from the wrapper around this factory.
   */
  @Override
  public RideScreenModelImpl get() {
    return provideController(interceptorSource.get(), trackerSource.get(), dispatcherSource.get(), clientSupplier.get(), channelSource.get(), resourcesSource.get(), environmentSource.get(), policySource.get(), analyticsSource.get(), deviceSource.get(), networkSource.get(), repositorySource.get(), schedulerSource.get());
  }
}
