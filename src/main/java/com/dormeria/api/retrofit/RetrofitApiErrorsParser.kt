package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiErrorBody

import g00.e0_2
import g00.x_2

import java.io.EOFException

import pj.a_2
import pj.c_2

import q20.f_2
import q20.u_2

internal class RetrofitApiErrorsParser(
    retrofit: u_2,
) : ApiErrorsParser {

    /**
     * Looked up once for each parser instance, not on each parse.
     */
    private val converter: f_2<e0_2, ApiErrorBody> =
        retrofit.h(ApiErrorBody::class.java, emptyArray())

    override fun parse(errorBody: e0_2?): List<ApiErrorBody.ApiError> =
        when {
            errorBody == null -> emptyList()
            errorBody.j() == 0L -> emptyList()
            // Only this exact media type is parsed, so plain application/json without the charset
            // yields no errors.
            errorBody.m() != x_2.e.a("application/json; charset=utf-8") -> emptyList()
            else -> convert(errorBody)
        }

    private fun convert(errorBody: e0_2): List<ApiErrorBody.ApiError> =
        try {
            converter.a(errorBody)?.apiErrors ?: emptyList()
        } catch (exception: EOFException) {
            // An EOF from a blank body is expected and is not logged.
            if (!errorBody.B().isBlank()) {
                if (a_2.b(c_2.ERROR)) {
                    a_2.d(errorBody, "Failed to parse error body: ${errorBody.B()}", exception)
                }
            }
            emptyList()
        } catch (exception: Exception) {
            if (a_2.b(c_2.ERROR)) {
                a_2.d(errorBody, "Failed to convert error body: ${errorBody.B()}", exception)
            }
            emptyList()
        }
}
