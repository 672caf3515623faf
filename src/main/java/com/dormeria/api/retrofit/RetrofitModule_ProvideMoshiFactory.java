/*
 * Supplies the Moshi instance from the module's no-argument provideMoshi. With no dependencies it
 * starts the chain that feeds the converter factory and then Retrofit.
 */
package com.dormeria.api.retrofit;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideMoshiFactory implements Factory<Moshi> {
    private final RetrofitModule module;

    public RetrofitModule_ProvideMoshiFactory(RetrofitModule retrofitModule) {
        this.module = retrofitModule;
    }

    public static RetrofitModule_ProvideMoshiFactory create(RetrofitModule retrofitModule) {
        return new RetrofitModule_ProvideMoshiFactory(retrofitModule);
    }

    public static Moshi provideMoshi(RetrofitModule retrofitModule) {
        // A null from provideMoshi fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(retrofitModule.provideMoshi());
    }

    @Override // Provider
    public Moshi get() {
        return provideMoshi(this.module);
    }
}
