/*
 * Extracts the error list from a failed response body through Retrofit's ApiErrorBody converter.
 * It returns an empty list when the body is absent, empty, not UTF-8 JSON, or cannot be parsed.
 */
package com.dormeria.api.retrofit

import com.dormeria.lib.api.models.ApiErrorBody

import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import java.io.EOFException

import app.logging.Logger
import app.logging.Severity

import retrofit2.Converter
import retrofit2.Retrofit

internal class RetrofitApiErrorsParser(
    retrofit: Retrofit,
) : ApiErrorsParser {

    private val converter: Converter<ResponseBody, ApiErrorBody> =
        retrofit.responseBodyConverter(ApiErrorBody::class.java, emptyArray())

    override fun parse(errorBody: ResponseBody?): List<ApiErrorBody.ApiError> =
        when {
            errorBody == null -> emptyList()
            errorBody.contentLength() == 0L -> emptyList()
            // The media type must equal this exact string, so a bare application/json without a
            // charset gives an empty list. An unknown length (-1) passes the previous check.
            errorBody.contentType() != "application/json; charset=utf-8".toMediaType() -> emptyList()
            else -> convert(errorBody)
        }

    private fun convert(errorBody: ResponseBody): List<ApiErrorBody.ApiError> {
        // It is declared outside try so that both catch blocks can log whatever text was read, and
        // it stays empty if reading itself fails.
        var text = ""
        return try {
            text = errorBody.string()
            // The body is read once into text and then rewrapped with its original content type,
            // because the original stream is already consumed.
            converter.convert(text.toResponseBody(errorBody.contentType()))?.apiErrors ?: emptyList()
        } catch (exception: EOFException) {
            if (!text.isBlank()) {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(errorBody, "Failed to parse error body: $text", exception)
                }
            }
            emptyList()
        } catch (exception: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(errorBody, "Failed to convert error body: $text", exception)
            }
            emptyList()
        }
    }
}
