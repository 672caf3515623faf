package com.dormeria.api.retrofit;

import android.content.Context;

import com.dormeria.api.service.NetClientHeader;

import cy.a_2;

import g00.w_2;
import g00.z_2;

import java.util.Locale;
import java.util.Set;

import ww.e_2;
import ww.i_2;

/**
 * Neither the constructor nor create() reads any of the four providers. They are read only inside
 * get().
 */
public final class OkHttpModule_ProvideOkHttpClientFactory implements e_2<z_2> {
    private final OkHttpModule module;
    private final a_2<NetClientHeader> clientHeaderProvider;
    private final a_2<Locale> localeProvider;
    private final a_2<Set<w_2>> interceptorsProvider;
    private final a_2<Context> contextProvider;

    public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule okHttpModule, a_2<NetClientHeader> clientHeaderProvider, a_2<Locale> localeProvider, a_2<Set<w_2>> interceptorsProvider, a_2<Context> contextProvider) {
        this.module = okHttpModule;
        this.clientHeaderProvider = clientHeaderProvider;
        this.localeProvider = localeProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.contextProvider = contextProvider;
    }

    public static OkHttpModule_ProvideOkHttpClientFactory create(OkHttpModule okHttpModule, a_2<NetClientHeader> clientHeaderProvider, a_2<Locale> localeProvider, a_2<Set<w_2>> interceptorsProvider, a_2<Context> contextProvider) {
        return new OkHttpModule_ProvideOkHttpClientFactory(okHttpModule, clientHeaderProvider, localeProvider, interceptorsProvider, contextProvider);
    }

    /**
     * The interceptor set is passed straight through. This class neither copies nor checks it.
     */
    public static z_2 provideOkHttpClient(OkHttpModule okHttpModule, NetClientHeader netClientHeader, Locale locale, Set<w_2> set, Context context) {
        return i_2.e(okHttpModule.provideOkHttpClient(netClientHeader, locale, set, context));
    }

    @Override // cy.a_2
    public z_2 get() {
        // Java evaluates arguments left to right, so the providers are asked in order: header,
        // locale, interceptors, context. If one throws, the later ones are never asked and no
        // client is built.
        return provideOkHttpClient(this.module, this.clientHeaderProvider.get(), this.localeProvider.get(), this.interceptorsProvider.get(), this.contextProvider.get());
    }
}
