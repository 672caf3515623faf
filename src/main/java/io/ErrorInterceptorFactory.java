/*
 * Hands out a fresh RideStateFeature on each get(). The factory needs no inputs, so one instance
 * serves every caller.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new RideStateFeature on every get().
 */
public final class ErrorInterceptorFactory implements Factory<RideStateFeature> {
  @Override
  public RideStateFeature get() {
    return newInstance();
  }

  public static ErrorInterceptorFactory create() {
    // Created lazily on the first call, through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static RideStateFeature newInstance() {
    return new RideStateFeature();
  }

  private static final class InstanceHolder {
    private static final ErrorInterceptorFactory INSTANCE = new ErrorInterceptorFactory();
  }
}
