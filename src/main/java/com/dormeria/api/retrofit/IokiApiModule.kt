/*
 * Builds the passenger API client and the error parser from one shared Retrofit instance.
 */
package com.dormeria.api.retrofit

import api.PassengerApi

import retrofit2.Retrofit

class IokiApiModule {

    fun provideIokiApi(retrofit: Retrofit): PassengerApi = retrofit.create(PassengerApi::class.java)

    fun provideApiErrorParser(retrofit: Retrofit): ApiErrorsParser =
        RetrofitApiErrorsParser(retrofit)
}
