/*
 * Supplies a new RideRequestsPlugin on each call, from a factory that takes no inputs and is
 * shared through create().
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new RideRequestsPlugin on every get().
 */
public final class LoggingInterceptorFactory implements Factory<RideRequestsPlugin> {
  @Override
  public RideRequestsPlugin get() {
    return newInstance();
  }

  public static LoggingInterceptorFactory create() {
    // Returns the same object on every call; the holder defers its creation until the first one.
    return InstanceHolder.INSTANCE;
  }

  public static RideRequestsPlugin newInstance() {
    return new RideRequestsPlugin();
  }

  private static final class InstanceHolder {
    private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();
  }
}
