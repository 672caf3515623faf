/*
 * Supplies AppVersionOutdatedViewModel instances for Dagger through
 * AppVersionOutdatedViewModelModule.bindViewModel rather than through a constructor. The module
 * object is held directly. The PotentialAppUpdateProvider and PassengerApiBundle are held as
 * Providers and resolved only when get() runs. create just stores its three arguments, and the
 * static bindViewModel does the actual work.
 */
package com.dormeria.lib.outdated.app.version;

import api.PassengerApiBundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppVersionOutdatedViewModelModule_BindViewModelFactory implements Factory<AppVersionOutdatedViewModel> {
  private final AppVersionOutdatedViewModelModule module;

  private final Provider<PotentialAppUpdateProvider> providerProvider;

  private final Provider<PassengerApiBundle> iokiServiceProvider;

  public AppVersionOutdatedViewModelModule_BindViewModelFactory(AppVersionOutdatedViewModelModule module,
      Provider<PotentialAppUpdateProvider> providerProvider,
      Provider<PassengerApiBundle> iokiServiceProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public AppVersionOutdatedViewModel get() {
    // Both Providers are queried on every call and the module is asked again. Nothing here keeps
    // an earlier view model, so reuse depends on what the module returns.
    return bindViewModel(module, providerProvider.get(), iokiServiceProvider.get());
  }

  public static AppVersionOutdatedViewModelModule_BindViewModelFactory create(
      AppVersionOutdatedViewModelModule module,
      Provider<PotentialAppUpdateProvider> providerProvider,
      Provider<PassengerApiBundle> iokiServiceProvider) {
    return new AppVersionOutdatedViewModelModule_BindViewModelFactory(module, providerProvider, iokiServiceProvider);
  }

  public static AppVersionOutdatedViewModel bindViewModel(AppVersionOutdatedViewModelModule instance,
      PotentialAppUpdateProvider provider, PassengerApiBundle iokiService) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned. Callers that
    // already hold the instances can use this static form and skip the Provider wrappers.
    return Preconditions.checkNotNullFromProvides(instance.bindViewModel(provider, iokiService));
  }
}
