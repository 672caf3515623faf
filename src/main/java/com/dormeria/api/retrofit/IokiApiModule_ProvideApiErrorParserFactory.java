/*
 * Supplies an ApiErrorsParser by taking a Retrofit from its provider and passing it to the
 * module's provideApiErrorParser. get() is the injection path, and the static method lets callers
 * that already hold a Retrofit skip the provider.
 */
package com.dormeria.api.retrofit;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IokiApiModule_ProvideApiErrorParserFactory implements Factory<ApiErrorsParser> {
    private final Provider<Retrofit> retrofitProvider;
    private final IokiApiModule module;

    public IokiApiModule_ProvideApiErrorParserFactory(IokiApiModule iokiApiModule, Provider<Retrofit> retrofitProvider) {
        this.module = iokiApiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static IokiApiModule_ProvideApiErrorParserFactory create(IokiApiModule iokiApiModule, Provider<Retrofit> retrofitProvider) {
        return new IokiApiModule_ProvideApiErrorParserFactory(iokiApiModule, retrofitProvider);
    }

    public static ApiErrorsParser provideApiErrorParser(IokiApiModule iokiApiModule, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null result from the module into a NullPointerException
        // instead of letting null be injected.
        return Preconditions.checkNotNullFromProvides(iokiApiModule.provideApiErrorParser(retrofit));
    }

    @Override // Provider
    public ApiErrorsParser get() {
        return provideApiErrorParser(this.module, this.retrofitProvider.get());
    }
}
