/*
 * create() returns a single shared factory, kept in a nested holder class and built on first use.
 * Every get() still constructs a new TripFeature through newInstance().
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new TripFeature on every get().
 */
public final class TokenInterceptorFactory implements Factory<TripFeature> {
  @Override
  public TripFeature get() {
    return newInstance();
  }

  public static TokenInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TripFeature newInstance() {
    return new TripFeature();
  }

  private static final class InstanceHolder {
    private static final TokenInterceptorFactory INSTANCE = new TokenInterceptorFactory();
  }
}
