/*
 * Supplies DefaultPotentialAppUpdateProvider objects, which need no dependencies, so one shared
 * factory serves every caller.
 */
package com.dormeria.lib.outdated.app.version;

import dagger.internal.Factory;

public final class DefaultPotentialAppUpdateProvider_Factory implements Factory<DefaultPotentialAppUpdateProvider> {
  @Override
  public DefaultPotentialAppUpdateProvider get() {
    return newInstance();
  }

  public static DefaultPotentialAppUpdateProvider_Factory create() {
    // The holder class delays creating the single factory until create() first reads it. get()
    // still builds a new provider each time.
    return InstanceHolder.INSTANCE;
  }

  public static DefaultPotentialAppUpdateProvider newInstance() {
    return new DefaultPotentialAppUpdateProvider();
  }

  private static final class InstanceHolder {
    private static final DefaultPotentialAppUpdateProvider_Factory INSTANCE = new DefaultPotentialAppUpdateProvider_Factory();
  }
}
