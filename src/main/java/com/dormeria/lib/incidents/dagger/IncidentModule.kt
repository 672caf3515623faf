/*
 * Dagger module that builds a Retrofit client for the status page API and supplies the incident
 * provider. Moshi gets the fallback-enum factory and the Instant adapter, so unknown statuses
 * decode to a fallback value and timestamps parse as ISO offset date-times. The HTTP client,
 * converter and Retrofit instance are built once, when the module is constructed. Rx calls made
 * through the API subscribe on the IO scheduler.
 */
package com.dormeria.lib.incidents.dagger

import com.dormeria.lib.incidents.IncidentProvider
import com.dormeria.lib.incidents.StatusPageIncidentProvider
import com.dormeria.lib.incidents.data.Api
import com.dormeria.utils.datetime.MoshiInstantAdapter
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal class IncidentModule(
    private val addApiLogging: Boolean,
) {

    private val moshi =
        Moshi.Builder()
            .add(FallbackEnum.ADAPTER_FACTORY)
            .add(MoshiInstantAdapter())
            .build()

    private val moshiConverterFactory = MoshiConverterFactory.create(moshi)

    private val okHttpClient = OkHttpClient.Builder()
        .apply {
            // Body-level logging records full request and response bodies, so it is added only
            // when the constructor flag asks for it.
            if (addApiLogging) {
                addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    },
                )
            }
        }
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://status-page.example/")
        .client(okHttpClient)
        .addConverterFactory(moshiConverterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

    @Provides
    internal fun provideStatusPageApi(): Api = retrofit.create(Api::class.java)

    @Provides
    internal fun provideIncidentProvider(api: Api): IncidentProvider = StatusPageIncidentProvider(
        "YOUR_STATUS_PAGE_COMPONENT_ID",
        api
    )
}
