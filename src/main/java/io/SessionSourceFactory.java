/*
 * Supplies a new UserPositionFeature on each get(), built around whatever UserLocationProvider the
 * held provider returns at that moment, so the location source is looked up per call rather than
 * once. create() and the constructor only store that provider, and newInstance() builds the
 * feature from an already resolved location provider.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds the user position feature on the location source on every get().
 */
public final class SessionSourceFactory implements Factory<UserPositionFeature> {
  private final javax.inject.Provider<UserLocationProvider> userLocationProvider;

  public SessionSourceFactory(javax.inject.Provider<UserLocationProvider> userLocationProvider) {
    this.userLocationProvider = userLocationProvider;
  }

  public static SessionSourceFactory create(javax.inject.Provider<UserLocationProvider> userLocationProvider) {
    return new SessionSourceFactory(userLocationProvider);
  }

  public static UserPositionFeature newInstance(UserLocationProvider userLocationProvider) {
    return new UserPositionFeature(userLocationProvider);
  }

  @Override
  public UserPositionFeature get() {
    return newInstance(userLocationProvider.get());
  }
}
