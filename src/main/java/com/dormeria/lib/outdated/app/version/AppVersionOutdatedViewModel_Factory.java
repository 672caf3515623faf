/*
 * Supplies AppVersionOutdatedViewModel objects for Dagger by calling the view model's constructor
 * with a PotentialAppUpdateProvider and a PassengerApiBundle, with no module in between. create
 * only stores the two Providers. get() resolves them each time and passes the values to
 * newInstance.
 */
package com.dormeria.lib.outdated.app.version;

import api.PassengerApiBundle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionOutdatedViewModel_Factory implements Factory<AppVersionOutdatedViewModel> {
  private final Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider;

  private final Provider<PassengerApiBundle> iokiServiceProvider;

  public AppVersionOutdatedViewModel_Factory(Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider,
      Provider<PassengerApiBundle> iokiServiceProvider) {
    this.potentialAppUpdateProvider = potentialAppUpdateProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public AppVersionOutdatedViewModel get() {
    return newInstance(potentialAppUpdateProvider.get(), iokiServiceProvider.get());
  }

  public static AppVersionOutdatedViewModel_Factory create(
      Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider,
      Provider<PassengerApiBundle> iokiServiceProvider) {
    return new AppVersionOutdatedViewModel_Factory(potentialAppUpdateProvider, iokiServiceProvider);
  }

  public static AppVersionOutdatedViewModel newInstance(
      PotentialAppUpdateProvider potentialAppUpdateProvider,
      PassengerApiBundle iokiService) {
    // Each call constructs a separate view model, so sharing one instance is up to whoever calls
    // this.
    return new AppVersionOutdatedViewModel(potentialAppUpdateProvider, iokiService);
  }
}
