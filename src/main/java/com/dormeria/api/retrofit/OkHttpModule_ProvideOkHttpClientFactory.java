/*
 * Builds the OkHttpClient by collecting four inputs from their providers (the client header, a
 * Locale, the set of interceptors and an Android Context) and passing them to the module's
 * provideOkHttpClient. The constructor only stores the providers, so none of them is read until
 * get() runs. The static provideOkHttpClient does the same step without providers, for callers
 * that already hold the four values.
 */
package com.dormeria.api.retrofit;

import android.content.Context;

import com.dormeria.api.service.NetClientHeader;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.Locale;
import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final OkHttpModule module;
    private final Provider<NetClientHeader> clientHeaderProvider;
    private final Provider<Locale> localeProvider;
    /**
     * The whole set of interceptors is one injected value; this factory passes it on unchanged and
     * leaves its use to the module.
     */
    private final Provider<Set<Interceptor>> interceptorsProvider;
    private final Provider<Context> contextProvider;

    public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule okHttpModule, Provider<NetClientHeader> clientHeaderProvider, Provider<Locale> localeProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<Context> contextProvider) {
        this.module = okHttpModule;
        this.clientHeaderProvider = clientHeaderProvider;
        this.localeProvider = localeProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.contextProvider = contextProvider;
    }

    public static OkHttpModule_ProvideOkHttpClientFactory create(OkHttpModule okHttpModule, Provider<NetClientHeader> clientHeaderProvider, Provider<Locale> localeProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<Context> contextProvider) {
        return new OkHttpModule_ProvideOkHttpClientFactory(okHttpModule, clientHeaderProvider, localeProvider, interceptorsProvider, contextProvider);
    }

    public static OkHttpClient provideOkHttpClient(OkHttpModule okHttpModule, NetClientHeader netClientHeader, Locale locale, Set<Interceptor> set, Context context) {
        return Preconditions.checkNotNullFromProvides(okHttpModule.provideOkHttpClient(netClientHeader, locale, set, context));
    }

    @Override // Provider
    public OkHttpClient get() {
        // Providers are read in the order of the module method's parameters, and each get()
        // repeats all four lookups and makes a new call to the module.
        return provideOkHttpClient(this.module, this.clientHeaderProvider.get(), this.localeProvider.get(), this.interceptorsProvider.get(), this.contextProvider.get());
    }
}
