package com.dormeria.api.retrofit;

import cy.a_2;

import q20.u_2;

import ww.e_2;
import ww.i_2;

/**
 * Stores only the module and the provider. Nothing is built until get() runs, so construction
 * never reads retrofitProvider.
 */
public final class IokiApiModule_ProvideApiErrorParserFactory implements e_2<ApiErrorsParser> {
    private final a_2<u_2> retrofitProvider;
    private final IokiApiModule module;

    public IokiApiModule_ProvideApiErrorParserFactory(IokiApiModule iokiApiModule, a_2<u_2> retrofitProvider) {
        this.module = iokiApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static IokiApiModule_ProvideApiErrorParserFactory create(IokiApiModule iokiApiModule, a_2<u_2> retrofitProvider) {
        return new IokiApiModule_ProvideApiErrorParserFactory(iokiApiModule, retrofitProvider);
    }

    public static ApiErrorsParser provideApiErrorParser(IokiApiModule iokiApiModule, u_2 retrofit) {
        return i_2.e(iokiApiModule.provideApiErrorParser(retrofit));
    }

    @Override // cy.a_2
    public ApiErrorsParser get() {
        // Nothing is cached here. Every get() asks the provider again and calls the module again.
        return provideApiErrorParser(this.module, this.retrofitProvider.get());
    }
}
