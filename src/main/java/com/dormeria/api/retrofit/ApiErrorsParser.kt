package com.dormeria.api.retrofit

import com.dormeria.lib.api.models.ApiErrorBody

import okhttp3.ResponseBody

/**
 * Parses raw json api errors responses.
 */
interface ApiErrorsParser {
    /**
     * Returns an empty list, never null, when there is nothing to report.
     */
    fun parse(errorBody: ResponseBody?): List<ApiErrorBody.ApiError>
}
