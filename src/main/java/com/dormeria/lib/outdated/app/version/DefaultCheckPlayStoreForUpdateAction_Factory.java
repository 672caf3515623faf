/*
 * Supplies DefaultCheckPlayStoreForUpdateAction objects for Dagger from an Android Context and a
 * PotentialAppUpdateProvider. create only stores the two Providers, so nothing is resolved until
 * get() is called. get() then asks each Provider for a value and passes both to newInstance, which
 * constructs a new action.
 */
package com.dormeria.lib.outdated.app.version;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCheckPlayStoreForUpdateAction_Factory implements Factory<DefaultCheckPlayStoreForUpdateAction> {
  private final Provider<Context> contextProvider;

  private final Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider;

  public DefaultCheckPlayStoreForUpdateAction_Factory(Provider<Context> contextProvider,
      Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider) {
    this.contextProvider = contextProvider;
    this.potentialAppUpdateProvider = potentialAppUpdateProvider;
  }

  @Override
  public DefaultCheckPlayStoreForUpdateAction get() {
    // Both Providers are consulted on every call, Context first, and nothing is kept between
    // calls.
    return newInstance(contextProvider.get(), potentialAppUpdateProvider.get());
  }

  public static DefaultCheckPlayStoreForUpdateAction_Factory create(
      Provider<Context> contextProvider,
      Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider) {
    return new DefaultCheckPlayStoreForUpdateAction_Factory(contextProvider, potentialAppUpdateProvider);
  }

  public static DefaultCheckPlayStoreForUpdateAction newInstance(Context context,
      PotentialAppUpdateProvider potentialAppUpdateProvider) {
    return new DefaultCheckPlayStoreForUpdateAction(context, potentialAppUpdateProvider);
  }
}
