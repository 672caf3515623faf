/*
 * Supplies the PassengerApi by taking a Retrofit from its provider and passing it to the module's
 * provideIokiApi. Construction only stores the module and the provider; nothing is resolved until
 * get() runs.
 */
package com.dormeria.api.retrofit;

import api.PassengerApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IokiApiModule_ProvideIokiApiFactory implements Factory<PassengerApi> {
    private final Provider<Retrofit> retrofitProvider;
    private final IokiApiModule module;

    public IokiApiModule_ProvideIokiApiFactory(IokiApiModule iokiApiModule, Provider<Retrofit> retrofitProvider) {
        this.module = iokiApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static IokiApiModule_ProvideIokiApiFactory create(IokiApiModule iokiApiModule, Provider<Retrofit> retrofitProvider) {
        return new IokiApiModule_ProvideIokiApiFactory(iokiApiModule, retrofitProvider);
    }

    public static PassengerApi provideIokiApi(IokiApiModule iokiApiModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(iokiApiModule.provideIokiApi(retrofit));
    }

    @Override // Provider
    public PassengerApi get() {
        // Nothing is cached here: every get() resolves Retrofit again and calls the module again,
        // so each call may yield a new PassengerApi unless the module or a wrapping provider
        // reuses one.
        return provideIokiApi(this.module, this.retrofitProvider.get());
    }
}
