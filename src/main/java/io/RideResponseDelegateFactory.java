/*
 * Builds a RideResponseDelegate from a bootstrap repository, a products action, a ride id string,
 * a ride observer and a time provider. Construction keeps only the five javax providers. get()
 * resolves them in field order and passes the values to newInstance(). Because resolution waits
 * until get(), the delegate receives whatever ride id the String provider yields at that moment,
 * not at the time the factory was created.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds the ride response feature on every get(); reads each provider then.
 */
public final class RideResponseDelegateFactory implements Factory<RideResponseDelegate> {
  private final javax.inject.Provider<bootstrap.BootstrapRepository> bootstrapRepositoryProvider;

  private final javax.inject.Provider<app.products.GetAllProductsAction> getAllProductsActionProvider;

  /**
   * A bare String binding: only its provider's binding ties it to a particular ride, and this
   * class passes on a null or empty id without checking it.
   */
  private final javax.inject.Provider<String> rideIdProvider;

  private final javax.inject.Provider<observer.RideObserver> rideObserverProvider;

  private final javax.inject.Provider<clock.TimeProvider> timeProvider;

  public RideResponseDelegateFactory(javax.inject.Provider<bootstrap.BootstrapRepository> bootstrapRepositoryProvider, javax.inject.Provider<app.products.GetAllProductsAction> getAllProductsActionProvider, javax.inject.Provider<String> rideIdProvider, javax.inject.Provider<observer.RideObserver> rideObserverProvider, javax.inject.Provider<clock.TimeProvider> timeProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.rideIdProvider = rideIdProvider;
    this.rideObserverProvider = rideObserverProvider;
    this.timeProvider = timeProvider;
  }

  public static RideResponseDelegateFactory create(javax.inject.Provider<bootstrap.BootstrapRepository> bootstrapRepositoryProvider, javax.inject.Provider<app.products.GetAllProductsAction> getAllProductsActionProvider, javax.inject.Provider<String> rideIdProvider, javax.inject.Provider<observer.RideObserver> rideObserverProvider, javax.inject.Provider<clock.TimeProvider> timeProvider) {
    return new RideResponseDelegateFactory(bootstrapRepositoryProvider, getAllProductsActionProvider, rideIdProvider, rideObserverProvider, timeProvider);
  }

  /**
   * The parameters keep their Provider names but are already-resolved values. timeProvider, for
   * example, is a clock.TimeProvider object, not a javax Provider.
   */
  public static RideResponseDelegate newInstance(bootstrap.BootstrapRepository bootstrapRepositoryProvider, app.products.GetAllProductsAction getAllProductsActionProvider, String rideIdProvider, observer.RideObserver rideObserverProvider, clock.TimeProvider timeProvider) {
    return new RideResponseDelegate(bootstrapRepositoryProvider, getAllProductsActionProvider, rideIdProvider, rideObserverProvider, timeProvider);
  }

  @Override
  public RideResponseDelegate get() {
    return newInstance(bootstrapRepositoryProvider.get(), getAllProductsActionProvider.get(), rideIdProvider.get(), rideObserverProvider.get(), timeProvider.get());
  }
}
