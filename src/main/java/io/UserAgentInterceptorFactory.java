/*
 * create() returns one factory instance kept in a nested holder class. Each get() builds a new
 * RatingFeature with no arguments through newInstance().
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new RatingFeature on every get().
 */
public final class UserAgentInterceptorFactory implements Factory<RatingFeature> {
  @Override
  public RatingFeature get() {
    return newInstance();
  }

  public static UserAgentInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RatingFeature newInstance() {
    return new RatingFeature();
  }

  private static final class InstanceHolder {
    private static final UserAgentInterceptorFactory INSTANCE = new UserAgentInterceptorFactory();
  }
}
