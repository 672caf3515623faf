/*
 * Models an API call's outcome as either Success, holding data and optional meta, or one of three
 * Error kinds; map transforms only the success value.
 */
package com.dormeria.api.service

import com.dormeria.lib.api.models.ApiBody
import com.dormeria.lib.api.models.ApiErrorBody

sealed class Result<out T> {
    data class Success<T>(val data: T, val meta: ApiBody.Meta? = null) : Result<T>() {
        /**
         * Mapping drops meta: the mapped Success always has meta null, even when the source had
         * one.
         */
        override fun <R> map(mapper: (T) -> R): Success<R> =
            Success(data = mapper(data), meta = null)
    }

    sealed class Error : Result<Nothing>() {
        data class Generic(val error: Throwable) : Error()
        data class Connectivity(val error: Throwable) : Error()
        data class Api(
            val errors: List<ApiErrorBody.ApiError>,
            val httpStatusCode: Int,
            val intercepted: Boolean
        ) : Error()

        /**
         * Errors pass through unchanged, and the mapper is never invoked.
         */
        override fun <R> map(mapper: (Nothing) -> R): Error = this
    }

    abstract fun <R> map(mapper: (T) -> R): Result<R>
}
