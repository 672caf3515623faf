/*
 * Builds a VehiclePositionDelegate on each get() from two values read from their providers at that
 * moment: a ride id string and a session.SessionStore, passed to the constructor in that order.
 * create() only wraps the two providers. newInstance() takes values that are already resolved, so
 * a caller holding plain values can skip the providers.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds the vehicle position feature for the ride on every get().
 */
public final class TokenSourceFactory implements Factory<VehiclePositionDelegate> {
  private final javax.inject.Provider<String> rideIdProvider;

  private final javax.inject.Provider<session.SessionStore> vehiclePositionObserverProvider;

  public TokenSourceFactory(javax.inject.Provider<String> rideIdProvider, javax.inject.Provider<session.SessionStore> vehiclePositionObserverProvider) {
    this.rideIdProvider = rideIdProvider;
    this.vehiclePositionObserverProvider = vehiclePositionObserverProvider;
  }

  public static TokenSourceFactory create(javax.inject.Provider<String> rideIdProvider, javax.inject.Provider<session.SessionStore> vehiclePositionObserverProvider) {
    return new TokenSourceFactory(rideIdProvider, vehiclePositionObserverProvider);
  }

  public static VehiclePositionDelegate newInstance(String rideIdProvider, session.SessionStore vehiclePositionObserverProvider) {
    return new VehiclePositionDelegate(rideIdProvider, vehiclePositionObserverProvider);
  }

  @Override
  public VehiclePositionDelegate get() {
    // Both providers are queried on every call, so two get() calls can receive different ride ids
    // or stores if what the providers return changes between them.
    return newInstance(rideIdProvider.get(), vehiclePositionObserverProvider.get());
  }
}
