/*
 * Builds RideSignalEffects around a PublishRelay of RideEvent that the stored provider resolves on
 * each get(). newInstance() accepts the relay directly.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds the RideSignalEffects feature on the ride's signaler on every get().
 */
public final class ConnectionSourceFactory implements Factory<RideSignalEffects> {
  private final javax.inject.Provider<com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent>> signalerProvider;

  public ConnectionSourceFactory(javax.inject.Provider<com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent>> signalerProvider) {
    this.signalerProvider = signalerProvider;
  }

  public static ConnectionSourceFactory create(javax.inject.Provider<com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent>> signalerProvider) {
    return new ConnectionSourceFactory(signalerProvider);
  }

  /**
   * Despite its name, this parameter is the resolved relay, not a provider.
   */
  public static RideSignalEffects newInstance(com.jakewharton.rxrelay3.PublishRelay<ride.RideEvent> signalerProvider) {
    return new RideSignalEffects(signalerProvider);
  }

  @Override
  public RideSignalEffects get() {
    // Whether the features built here share one relay depends on the provider's binding.
    return newInstance(signalerProvider.get());
  }
}
