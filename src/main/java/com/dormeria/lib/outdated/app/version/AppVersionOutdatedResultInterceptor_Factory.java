/*
 * Builds AppVersionOutdatedResultInterceptor objects for Dagger from two Providers, one for a
 * PotentialAppUpdateProvider and one for the app version String. create only stores the Providers.
 * get() queries both of them on every call and hands the values to newInstance, so each call
 * constructs a separate interceptor. Callers that already hold the values can call newInstance
 * directly.
 */
package com.dormeria.lib.outdated.app.version;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionOutdatedResultInterceptor_Factory implements Factory<AppVersionOutdatedResultInterceptor> {
  private final Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider;

  private final Provider<String> appVersionProvider;

  public AppVersionOutdatedResultInterceptor_Factory(
      Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider,
      Provider<String> appVersionProvider) {
    this.potentialAppUpdateProvider = potentialAppUpdateProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public AppVersionOutdatedResultInterceptor get() {
    // The update provider goes first and the version string second, matching the interceptor's
    // constructor.
    return newInstance(potentialAppUpdateProvider.get(), appVersionProvider.get());
  }

  public static AppVersionOutdatedResultInterceptor_Factory create(
      Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider,
      Provider<String> appVersionProvider) {
    return new AppVersionOutdatedResultInterceptor_Factory(potentialAppUpdateProvider, appVersionProvider);
  }

  public static AppVersionOutdatedResultInterceptor newInstance(
      PotentialAppUpdateProvider potentialAppUpdateProvider, String appVersionProvider) {
    return new AppVersionOutdatedResultInterceptor(potentialAppUpdateProvider, appVersionProvider);
  }
}
