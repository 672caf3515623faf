package com.dormeria.api.service;

import ww.e_2;
import ww.i_2;

/**
 * Has no inputs besides the module. Each get() returns whatever provideBaseUrl gives at that
 * moment, and nothing is stored here.
 */
public final class IokiServiceConfigurationModule_ProvideBaseUrlFactory implements e_2<String> {
    private final IokiServiceConfigurationModule module;

    public IokiServiceConfigurationModule_ProvideBaseUrlFactory(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        this.module = iokiServiceConfigurationModule;
    }

    public static IokiServiceConfigurationModule_ProvideBaseUrlFactory create(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        return new IokiServiceConfigurationModule_ProvideBaseUrlFactory(iokiServiceConfigurationModule);
    }

    public static String provideBaseUrl(IokiServiceConfigurationModule iokiServiceConfigurationModule) {
        return i_2.e(iokiServiceConfigurationModule.provideBaseUrl());
    }

    @Override // cy.a_2
    public String get() {
        return provideBaseUrl(this.module);
    }
}
