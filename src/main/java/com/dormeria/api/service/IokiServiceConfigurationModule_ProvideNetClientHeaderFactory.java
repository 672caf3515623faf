/*
 * Supplies the NetClientHeader, the type the OkHttpClient factory reads as its first input, from
 * the module's no-argument provideNetClientHeader. Each get() asks the module again, and the
 * module decides whether that returns one shared header or a new one.
 */
package com.dormeria.api.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IokiServiceConfigurationModule_ProvideNetClientHeaderFactory implements Factory<NetClientHeader> {
    private final IokiServiceConfigurationModule module;

    public IokiServiceConfigurationModule_ProvideNetClientHeaderFactory(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        this.module = iokiServiceConfigurationModule;
    }

    public static IokiServiceConfigurationModule_ProvideNetClientHeaderFactory create(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        return new IokiServiceConfigurationModule_ProvideNetClientHeaderFactory(iokiServiceConfigurationModule);
    }

    public static NetClientHeader provideNetClientHeader(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        // A null header from the module ends in a NullPointerException here rather than reaching
        // the HTTP client setup.
        return Preconditions.checkNotNullFromProvides(iokiServiceConfigurationModule.provideNetClientHeader());
    }

    @Override // Provider
    public NetClientHeader get() {
        return provideNetClientHeader(this.module);
    }
}
