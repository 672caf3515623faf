package com.dormeria.lib.outdated.app.version;

import app.bootstrap.AppDependencies;

import dagger.internal.Preconditions;

import network.NetworkModule;

/**
 * Entry point for AppVersionOutdatedViewModelComponent. The private constructor leaves builder()
 * as the only way in.
 */
final class DaggerAppVersionOutdatedViewModelComponent {
  private DaggerAppVersionOutdatedViewModelComponent() {
  }

  /**
   * Creates a builder for the {@link AppVersionOutdatedViewModelComponent}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder for {@link AppVersionOutdatedViewModelComponent}.
   */
  static final class Builder {
    private AppVersionOutdatedViewModelModule appVersionOutdatedViewModelModule;

    private AppVersionOutdatedComponent appVersionOutdatedComponent;

    private AppDependencies baseComponent;

    private NetworkModule iokiServiceComponent;

    private Builder() {
    }

    public Builder appVersionOutdatedViewModelModule(AppVersionOutdatedViewModelModule module) {
      this.appVersionOutdatedViewModelModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appVersionOutdatedComponent(AppVersionOutdatedComponent appVersionOutdatedComponent) {
      this.appVersionOutdatedComponent = Preconditions.checkNotNull(appVersionOutdatedComponent);
      return this;
    }

    public Builder baseComponent(AppDependencies baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder iokiServiceComponent(NetworkModule iokiServiceComponent) {
      this.iokiServiceComponent = Preconditions.checkNotNull(iokiServiceComponent);
      return this;
    }

    /**
     * Builds an instance of {@link AppVersionOutdatedViewModelComponent}. The view model module is
     * created if none was set; all other dependencies are required.
     */
    public AppVersionOutdatedViewModelComponent build() {
      // Only the view model module has a default, because it has a no-argument constructor.
      if (appVersionOutdatedViewModelModule == null) {
        this.appVersionOutdatedViewModelModule = new AppVersionOutdatedViewModelModule();
      }
      // These three have no default, and build() fails if any of their setters was never called.
      // Each setter passes its argument through Preconditions.checkNotNull before storing it.
      Preconditions.checkBuilderRequirement(appVersionOutdatedComponent, AppVersionOutdatedComponent.class);
      Preconditions.checkBuilderRequirement(baseComponent, AppDependencies.class);
      Preconditions.checkBuilderRequirement(iokiServiceComponent, NetworkModule.class);
      return new AppVersionOutdatedViewModelComponentImpl(appVersionOutdatedViewModelModule, appVersionOutdatedComponent, baseComponent, iokiServiceComponent);
    }
  }

  /**
   * Holds the module and two components fixed at build time. The view model's dependencies come
   * only from these.
   */
  private static final class AppVersionOutdatedViewModelComponentImpl implements AppVersionOutdatedViewModelComponent {
    private final AppVersionOutdatedViewModelModule appVersionOutdatedViewModelModule;

    private final AppVersionOutdatedViewModelComponentImpl appVersionOutdatedViewModelComponentImpl = this;

    private final AppVersionOutdatedComponent appVersionOutdatedComponent;

    private final NetworkModule iokiServiceComponent;

    private AppVersionOutdatedViewModelComponentImpl(AppVersionOutdatedViewModelModule appVersionOutdatedViewModelModuleParam,
        AppVersionOutdatedComponent appVersionOutdatedComponentParam,
        AppDependencies baseComponentParam,
        NetworkModule iokiServiceComponentParam) {
      this.appVersionOutdatedViewModelModule = appVersionOutdatedViewModelModuleParam;
      this.appVersionOutdatedComponent = appVersionOutdatedComponentParam;
      this.iokiServiceComponent = iokiServiceComponentParam;
    }

    @Override
    public AppVersionOutdatedViewModel appVersionOutdatedViewModel() {
      // Nothing is held between calls. Each call looks both dependencies up again, wraps them in
      // Preconditions.checkNotNullFromComponent and goes through the module's bindViewModel again.
      return AppVersionOutdatedViewModelModule_BindViewModelFactory.bindViewModel(appVersionOutdatedViewModelModule, Preconditions.checkNotNullFromComponent(appVersionOutdatedComponent.potentialAppUpdateProvider()), Preconditions.checkNotNullFromComponent(iokiServiceComponent.passengerApiBundle()));
    }
  }
}
