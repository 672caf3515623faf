package com.dormeria.api.retrofit;

import com.squareup.moshi.v_2;

import s20.a_2;

import ww.e_2;
import ww.i_2;

/**
 * The produced type s20.a_2 shares the short name a_2 with the provider type, so the provider is
 * written out as cy.a_2 here.
 */
public final class RetrofitModule_ProvideMoshiConverterFactoryFactory implements e_2<a_2> {
    private final RetrofitModule module;
    private final cy.a_2<v_2> moshiProvider;

    public RetrofitModule_ProvideMoshiConverterFactoryFactory(RetrofitModule retrofitModule, cy.a_2<v_2> moshiProvider) {
        this.module = retrofitModule;
        this.moshiProvider = moshiProvider;
    }

    public static RetrofitModule_ProvideMoshiConverterFactoryFactory create(RetrofitModule retrofitModule, cy.a_2<v_2> moshiProvider) {
        return new RetrofitModule_ProvideMoshiConverterFactoryFactory(retrofitModule, moshiProvider);
    }

    public static a_2 provideMoshiConverterFactory(RetrofitModule retrofitModule, v_2 moshi) {
        return i_2.e(retrofitModule.provideMoshiConverterFactory(moshi));
    }

    @Override // cy.a_2
    public a_2 get() {
        // The moshi value is taken from the provider on every get(), never once up front.
        return provideMoshiConverterFactory(this.module, this.moshiProvider.get());
    }
}
