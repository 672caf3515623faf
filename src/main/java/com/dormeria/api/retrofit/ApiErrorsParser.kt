package com.dormeria.api.retrofit

import com.dormeria.lib.api.models.ApiErrorBody

import okhttp3.ResponseBody as e0_2

/**
 * Parses raw json api errors responses.
 */
interface ApiErrorsParser {
    /**
     * Returns an empty list, never null, when there is nothing to report.
     */
    fun parse(errorBody: e0_2?): List<ApiErrorBody.ApiError>
}
