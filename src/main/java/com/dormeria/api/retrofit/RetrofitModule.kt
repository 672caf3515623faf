/*
 * Wires the Retrofit stack: a Moshi instance with the app's custom adapters feeds the converter
 * factory, which, together with the OkHttp client, the base URL and the RxJava 3 call adapter,
 * builds Retrofit. The same converter decodes both API responses and, through
 * responseBodyConverter, error bodies.
 */
package com.dormeria.api.retrofit

import com.dormeria.lib.api.models.apiFailedPaymentResponseJsonAdapter
import com.dormeria.lib.api.models.apiFirebaseDebugRecordPayloadJsonAdapter
import com.dormeria.lib.api.models.ApiTrack
import com.dormeria.lib.api.models.TimezoneAdapter
import com.dormeria.api.service.BaseUrl
import com.dormeria.utils.datetime.MoshiInstantAdapter
import com.dormeria.utils.datetime.MoshiLocalDateAdapter
import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class RetrofitModule {

    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        @BaseUrl baseUrl: String,
        moshiConverterFactory: retrofit2.converter.moshi.MoshiConverterFactory,
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(io.reactivex.rxjava3.schedulers.Schedulers.io()))
            .build()
    }

    fun provideMoshiConverterFactory(
        moshi: Moshi,
    ): retrofit2.converter.moshi.MoshiConverterFactory {
        return retrofit2.converter.moshi.MoshiConverterFactory.create(moshi)
    }

    fun provideMoshi(): Moshi {
        // Moshi consults these adapters in insertion order and before its built-in ones, so they
        // take over the default handling for their types.
        return Moshi.Builder()
            .add(apiFailedPaymentResponseJsonAdapter())
            .add(apiFirebaseDebugRecordPayloadJsonAdapter())
            .add(com.serjltt.moshi.adapters.FallbackEnum.ADAPTER_FACTORY)
            .add(MoshiInstantAdapter())
            .add(MoshiLocalDateAdapter())
            .add(ApiTrack.Adapter())
            .add(JsonUriAdapter())
            .add(TimezoneAdapter())
            .build()
    }
}
