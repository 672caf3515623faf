package com.dormeria.api.retrofit;

import com.dormeria.api.IokiApi;

import cy.a_2;

import q20.u_2;

import ww.e_2;
import ww.i_2;

public final class IokiApiModule_ProvideIokiApiFactory implements e_2<IokiApi> {
    private final a_2<u_2> retrofitProvider;
    private final IokiApiModule module;

    public IokiApiModule_ProvideIokiApiFactory(IokiApiModule iokiApiModule, a_2<u_2> retrofitProvider) {
        this.module = iokiApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static IokiApiModule_ProvideIokiApiFactory create(IokiApiModule iokiApiModule, a_2<u_2> retrofitProvider) {
        return new IokiApiModule_ProvideIokiApiFactory(iokiApiModule, retrofitProvider);
    }

    /**
     * Callers that already hold a retrofit value can use this without a provider. get() goes
     * through it too, so both paths make the same call.
     */
    public static IokiApi provideIokiApi(IokiApiModule iokiApiModule, u_2 retrofit) {
        return i_2.e(iokiApiModule.provideIokiApi(retrofit));
    }

    @Override // cy.a_2
    public IokiApi get() {
        return provideIokiApi(this.module, this.retrofitProvider.get());
    }
}
