/*
 * Supplies a new EditPassengersPlugin on each call, through one shared factory that create()
 * returns.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new EditPassengersPlugin on every get().
 */
public final class CompressionInterceptorFactory implements Factory<EditPassengersPlugin> {
  @Override
  public EditPassengersPlugin get() {
    return newInstance();
  }

  public static CompressionInterceptorFactory create() {
    // The holder class is initialized on first access, so the factory is built once, lazily.
    return InstanceHolder.INSTANCE;
  }

  public static EditPassengersPlugin newInstance() {
    return new EditPassengersPlugin();
  }

  private static final class InstanceHolder {
    private static final CompressionInterceptorFactory INSTANCE = new CompressionInterceptorFactory();
  }
}
