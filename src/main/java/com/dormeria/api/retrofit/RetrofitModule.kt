package com.dormeria.api.retrofit

import com.dormeria.api.models.apiFailedPaymentResponseJsonAdapter
import com.dormeria.api.models.apiFirebaseDebugRecordPayloadJsonAdapter
import com.dormeria.api.models.ApiTrack
import com.dormeria.api.models.TimezoneAdapter
import com.dormeria.api.service.BaseUrl
import com.dormeria.utils.datetime.MoshiInstantAdapter
import com.dormeria.utils.datetime.MoshiLocalDateAdapter
import com.squareup.moshi.v_2

import g00.z_2

import q20.u_2

import r20.h_2

class RetrofitModule {

    /**
     * The API service and the error parser both get their converters from the instance built here.
     */
    fun provideRetrofit(
        okHttpClient: z_2,
        @BaseUrl baseUrl: String,
        moshiConverterFactory: s20.a_2,
    ): u_2 {
        return u_2.b_2()
            .d(baseUrl)
            .g(okHttpClient)
            .b(moshiConverterFactory)
            .a(h_2.d(yx.a_2.b()))
            .e()
    }

    fun provideMoshiConverterFactory(
        moshi: v_2,
    ): s20.a_2 {
        return s20.a_2.f(moshi)
    }

    /**
     * Registers the custom adapters for Instant, LocalDate, Uri, timezone and track types, so API
     * models can use these types as fields.
     */
    fun provideMoshi(): v_2 {
        return v_2.a_2()
            .a(apiFailedPaymentResponseJsonAdapter())
            .a(apiFirebaseDebugRecordPayloadJsonAdapter())
            .a(jp.a_2.a)
            .b(MoshiInstantAdapter())
            .b(MoshiLocalDateAdapter())
            .b(ApiTrack.Adapter())
            .b(JsonUriAdapter())
            .b(TimezoneAdapter())
            .c()
    }
}
