/*
 * Supplies the MoshiConverterFactory that the Retrofit factory takes as input, by resolving a
 * Moshi from its provider and passing it to the module's provideMoshiConverterFactory. It sits
 * between Moshi and Retrofit: Moshi goes in, the converter factory comes out.
 */
package com.dormeria.api.retrofit;

import com.squareup.moshi.Moshi;

import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideMoshiConverterFactoryFactory implements Factory<MoshiConverterFactory> {
    private final RetrofitModule module;
    /**
     * Written as javax.inject.Provider in full because this file has no import for Provider; it is
     * the same type the other factories import.
     */
    private final javax.inject.Provider<Moshi> moshiProvider;

    public RetrofitModule_ProvideMoshiConverterFactoryFactory(RetrofitModule retrofitModule, javax.inject.Provider<Moshi> moshiProvider) {
        this.module = retrofitModule;
        this.moshiProvider = moshiProvider;
    }

    public static RetrofitModule_ProvideMoshiConverterFactoryFactory create(RetrofitModule retrofitModule, javax.inject.Provider<Moshi> moshiProvider) {
        return new RetrofitModule_ProvideMoshiConverterFactoryFactory(retrofitModule, moshiProvider);
    }

    public static MoshiConverterFactory provideMoshiConverterFactory(RetrofitModule retrofitModule, Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(retrofitModule.provideMoshiConverterFactory(moshi));
    }

    @Override // Provider
    public MoshiConverterFactory get() {
        return provideMoshiConverterFactory(this.module, this.moshiProvider.get());
    }
}
