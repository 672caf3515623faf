/*
 * Creates a FollowMePlugin with no arguments on each call. create() returns one shared factory
 * that needs no inputs.
 */
package io;

import dagger.internal.Factory;

/**
 * Builds a new FollowMePlugin on every get().
 */
public final class HeaderInterceptorFactory implements Factory<FollowMePlugin> {
  @Override
  public FollowMePlugin get() {
    return newInstance();
  }

  public static HeaderInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowMePlugin newInstance() {
    return new FollowMePlugin();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this on the first access to InstanceHolder, which is the first create().
     */
    private static final HeaderInterceptorFactory INSTANCE = new HeaderInterceptorFactory();
  }
}
