/*
 * Picks out the first API error whose code contains contact_selvatec_support, or null when none
 * matches.
 */
package app.selvatec.contact

import com.dormeria.lib.api.models.ApiErrorBody

private fun List<ApiErrorBody.ApiError>.firstSelvaTecError() =
    firstOrNull { error -> error.code.contains("contact_selvatec_support") }

fun List<ApiErrorBody.ApiError>.findSelvaTecError(): ApiErrorBody.ApiError? =
    firstSelvaTecError()
