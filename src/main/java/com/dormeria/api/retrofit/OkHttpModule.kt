/*
 * Builds the shared HTTP client in this order: the injected interceptors, then 20-second read,
 * connect and write timeouts, an optional disk cache in the app cache directory, and finally an
 * interceptor that stamps a fixed set of headers onto every request. The header map is built once
 * per call, so the locale and client values are captured when the client is built and do not
 * follow later changes.
 */
package com.dormeria.api.retrofit

import android.content.Context

import com.dormeria.api.service.NetClientHeader

import okhttp3.Cache
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import java.util.Locale
import java.util.concurrent.TimeUnit

class OkHttpModule(
    private val cachingEnabled: Boolean = true,
) {

    fun provideOkHttpClient(
        clientHeader: NetClientHeader,
        locale: Locale,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        context: Context,
    ): OkHttpClient {
        val headers = mapOf(
            "Accept" to "application/json",
            "Accept-Language" to locale.toLanguageTag(),
            "X-Api-Version" to clientHeader.apiVersion,
            "X-Client-Identifier" to clientHeader.clientIdentifier,
            "X-Client-Version" to clientHeader.clientVersion,
            "X-Client-Secret" to clientHeader.clientSecret,
            "X-Debug-Identifier" to clientHeader.debugIdentifier
        )

        return OkHttpClient.Builder().apply {
            // These are added before the header interceptor, so they run first and see requests
            // that do not yet carry the common headers.
            addInterceptors(interceptors)
        }.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply {
                if (cachingEnabled) {
                    cache(Cache(context.cacheDir, CACHE_SIZE_BYTES))
                }
            }
            // Adds the common headers to every request
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response =
                    chain
                        .request()
                        .newBuilder()
                        .apply {
                            // addHeader appends rather than replaces, so a request that already
                            // has one of these names ends up with two values.
                            headers.forEach { addHeader(it.key, it.value) }
                        }
                        .build()
                        .let(chain::proceed)
            })
            .build()
    }
}

/**
 * 10 × 1024 × 1024 = 10,485,760 bytes.
 */
private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

private const val TIMEOUT_SECONDS = 20L

private fun OkHttpClient.Builder.addInterceptors(interceptors: Set<Interceptor>): OkHttpClient.Builder = apply {
    interceptors.forEach {
        addInterceptor(it)
    }
}
