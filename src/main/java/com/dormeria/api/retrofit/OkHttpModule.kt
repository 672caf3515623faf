package com.dormeria.api.retrofit

import android.content.Context

import com.dormeria.api.service.NetClientHeader

import g00.c_2
import g00.d0_2
import g00.w_2
import g00.z_2

import java.util.Locale
import java.util.concurrent.TimeUnit

class OkHttpModule(
    private val cachingEnabled: Boolean = true,
) {

    fun provideOkHttpClient(
        clientHeader: NetClientHeader,
        locale: Locale,
        interceptors: Set<@JvmSuppressWildcards w_2>,
        context: Context,
    ): z_2 {
        // Built once per client, so a later locale change does not reach a client that already
        // exists.
        val headers = mapOf(
            "Accept" to "application/json",
            "Accept-Language" to locale.toLanguageTag(),
            "X-Api-Version" to clientHeader.apiVersion,
            "X-Client-Identifier" to clientHeader.clientIdentifier,
            "X-Client-Version" to clientHeader.clientVersion,
            "X-Client-Secret" to clientHeader.clientSecret,
            "X-Debug-Identifier" to clientHeader.debugIdentifier
        )

        return z_2.a_2().apply {
            addInterceptors(interceptors)
        }.I(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .d(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .N(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply {
                // With caching off, no cache directory is attached.
                if (cachingEnabled) {
                    c(c_2(context.cacheDir, CACHE_SIZE_BYTES))
                }
            }
            // Adds the common headers to every request
            .a(object : w_2 {
                override fun intercept(chain: w_2.a_2): d0_2 =
                    chain
                        .e()
                        .i()
                        .apply {
                            headers.forEach { a(it.key, it.value) }
                        }
                        .b()
                        .let(chain::a)
            })
            .b()
    }
}

/**
 * 10 × 1024 × 1024 = 10,485,760 bytes.
 */
private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

/**
 * Used for all three timeout settings above.
 */
private const val TIMEOUT_SECONDS = 20L

/**
 * Registration order follows the set's iteration order.
 */
private fun z_2.a_2.addInterceptors(interceptors: Set<w_2>): z_2.a_2 = apply {
    interceptors.forEach {
        a(it)
    }
}
