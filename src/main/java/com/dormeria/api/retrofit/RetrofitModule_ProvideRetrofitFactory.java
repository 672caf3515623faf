/*
 * Assembles the Retrofit instance by passing three resolved inputs (the OkHttpClient, the base URL
 * string and the MoshiConverterFactory) to the module's provideRetrofit. Here the other factories
 * in this package meet, since its Retrofit is the input of the PassengerApi and ApiErrorsParser
 * factories. Nothing is resolved at construction; each get() pulls all three providers afresh.
 */
package com.dormeria.api.retrofit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * A bare Provider<String>: whatever String it yields is passed straight through to the module
     * as the base URL.
     */
    private final Provider<String> baseUrlProvider;
    private final Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider;

    public RetrofitModule_ProvideRetrofitFactory(RetrofitModule retrofitModule, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider, Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider) {
        this.module = retrofitModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    }

    public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule retrofitModule, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider, Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider) {
        return new RetrofitModule_ProvideRetrofitFactory(retrofitModule, okHttpClientProvider, baseUrlProvider, moshiConverterFactoryProvider);
    }

    public static Retrofit provideRetrofit(RetrofitModule retrofitModule, OkHttpClient okHttpClient, String baseUrl, retrofit2.converter.moshi.MoshiConverterFactory moshiConverterFactory) {
        return Preconditions.checkNotNullFromProvides(retrofitModule.provideRetrofit(okHttpClient, baseUrl, moshiConverterFactory));
    }

    @Override // Provider
    public Retrofit get() {
        // Arguments go in the module method's parameter order: client, base URL, converter
        // factory.
        return provideRetrofit(this.module, this.okHttpClientProvider.get(), this.baseUrlProvider.get(), this.moshiConverterFactoryProvider.get());
    }
}
