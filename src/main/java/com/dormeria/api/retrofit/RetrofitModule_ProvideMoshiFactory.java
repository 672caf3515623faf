package com.dormeria.api.retrofit;

import com.squareup.moshi.v_2;

import ww.e_2;
import ww.i_2;

/**
 * Has no providers. The static method and get() make the same call on the module.
 */
public final class RetrofitModule_ProvideMoshiFactory implements e_2<v_2> {
    private final RetrofitModule module;

    public RetrofitModule_ProvideMoshiFactory(RetrofitModule retrofitModule) {
        this.module = retrofitModule;
    }

    public static RetrofitModule_ProvideMoshiFactory create(RetrofitModule retrofitModule) {
        return new RetrofitModule_ProvideMoshiFactory(retrofitModule);
    }

    public static v_2 provideMoshi(RetrofitModule retrofitModule) {
        return i_2.e(retrofitModule.provideMoshi());
    }

    @Override // cy.a_2
    public v_2 get() {
        return provideMoshi(this.module);
    }
}
