/*
 * Supplies a new ObservedPlugin on each call. create() always returns the one factory held by
 * InstanceHolder.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new ObservedPlugin on every get().
 */
public final class CookieInterceptorFactory implements Factory<ObservedPlugin> {
  @Override
  public ObservedPlugin get() {
    return newInstance();
  }

  public static CookieInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservedPlugin newInstance() {
    return new ObservedPlugin();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first loads InstanceHolder.
     */
    private static final CookieInterceptorFactory INSTANCE = new CookieInterceptorFactory();
  }
}
