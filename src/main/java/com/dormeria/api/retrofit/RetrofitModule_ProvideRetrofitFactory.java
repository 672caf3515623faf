package com.dormeria.api.retrofit;

import cy.a_2;

import g00.z_2;

import q20.u_2;

import ww.e_2;
import ww.i_2;

/**
 * The converter factory type is spelled s20.a_2 because the bare a_2 already names the provider
 * type imported from cy.
 */
public final class RetrofitModule_ProvideRetrofitFactory implements e_2<u_2> {
    private final RetrofitModule module;
    private final a_2<z_2> okHttpClientProvider;
    private final a_2<String> baseUrlProvider;
    private final a_2<s20.a_2> moshiConverterFactoryProvider;

    public RetrofitModule_ProvideRetrofitFactory(RetrofitModule retrofitModule, a_2<z_2> okHttpClientProvider, a_2<String> baseUrlProvider, a_2<s20.a_2> moshiConverterFactoryProvider) {
        this.module = retrofitModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    }

    public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule retrofitModule, a_2<z_2> okHttpClientProvider, a_2<String> baseUrlProvider, a_2<s20.a_2> moshiConverterFactoryProvider) {
        return new RetrofitModule_ProvideRetrofitFactory(retrofitModule, okHttpClientProvider, baseUrlProvider, moshiConverterFactoryProvider);
    }

    public static u_2 provideRetrofit(RetrofitModule retrofitModule, z_2 okHttpClient, String baseUrl, s20.a_2 moshiConverterFactory) {
        return i_2.e(retrofitModule.provideRetrofit(okHttpClient, baseUrl, moshiConverterFactory));
    }

    @Override // cy.a_2
    public u_2 get() {
        // The providers are read left to right: client, base URL, then converter factory. Each
        // get() reads all three again and calls the module again.
        return provideRetrofit(this.module, this.okHttpClientProvider.get(), this.baseUrlProvider.get(), this.moshiConverterFactoryProvider.get());
    }
}
