/*
 * Supplies the service base URL as a String by calling the module's no-argument provideBaseUrl
 * each time get() runs, without caching the result.
 */
package com.dormeria.api.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IokiServiceConfigurationModule_ProvideBaseUrlFactory implements Factory<String> {
    private final IokiServiceConfigurationModule module;

    public IokiServiceConfigurationModule_ProvideBaseUrlFactory(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        this.module = iokiServiceConfigurationModule;
    }

    public static IokiServiceConfigurationModule_ProvideBaseUrlFactory create(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        return new IokiServiceConfigurationModule_ProvideBaseUrlFactory(iokiServiceConfigurationModule);
    }

    public static String provideBaseUrl(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        // A null from the module is rejected here with a NullPointerException, so consumers never
        // receive a null URL through this path.
        return Preconditions.checkNotNullFromProvides(iokiServiceConfigurationModule.provideBaseUrl());
    }

    @Override // Provider
    public String get() {
        return provideBaseUrl(this.module);
    }
}
