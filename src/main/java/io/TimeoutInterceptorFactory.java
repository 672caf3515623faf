/*
 * create() returns one shared factory, kept in a nested holder class that is initialised on first
 * use. Each get() or newInstance() call still builds a fresh ShuttlePlugin with no inputs.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new ShuttlePlugin on every get().
 */
public final class TimeoutInterceptorFactory implements Factory<ShuttlePlugin> {
  @Override
  public ShuttlePlugin get() {
    return newInstance();
  }

  public static TimeoutInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShuttlePlugin newInstance() {
    return new ShuttlePlugin();
  }

  private static final class InstanceHolder {
    private static final TimeoutInterceptorFactory INSTANCE = new TimeoutInterceptorFactory();
  }
}
