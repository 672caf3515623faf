package com.dormeria.api.retrofit

import api.PassengerApi

import retrofit2.Retrofit as u_2

class IokiApiModule {

    fun provideIokiApi(retrofit: u_2): PassengerApi = retrofit.create(PassengerApi::class.java)

    /**
     * The parser takes its error-body converter from this same instance, so it decodes with the
     * API's configuration.
     */
    fun provideApiErrorParser(retrofit: u_2): ApiErrorsParser =
        RetrofitApiErrorsParser(retrofit)
}
