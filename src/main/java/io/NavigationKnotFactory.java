/*
 * Builds a NavigationKnot on a PublishRelay of RideEvent that the stored provider resolves on each
 * get(). newInstance() takes the relay directly.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a NavigationKnot on the ride's signaler on every get().
 */
public final class NavigationKnotFactory implements Factory<NavigationKnot> {
  private final javax.inject.Provider<com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent>> signalerProvider;

  public NavigationKnotFactory(javax.inject.Provider<com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent>> signalerProvider) {
    this.signalerProvider = signalerProvider;
  }

  public static NavigationKnotFactory create(javax.inject.Provider<com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent>> signalerProvider) {
    return new NavigationKnotFactory(signalerProvider);
  }

  /**
   * signalerProvider here is the resolved relay, not a Provider.
   */
  public static NavigationKnot newInstance(com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent> signalerProvider) {
    return new NavigationKnot(signalerProvider);
  }

  @Override
  public NavigationKnot get() {
    // The provider is asked on each call, so whether knots share a relay follows its binding.
    return newInstance(signalerProvider.get());
  }
}
