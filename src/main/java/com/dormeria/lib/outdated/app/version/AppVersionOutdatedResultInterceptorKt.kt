/*
 * True when at least one API error carries the outdated-version code, and false for an empty list.
 */
package com.dormeria.lib.outdated.app.version

import api.ErrorCode
import com.dormeria.lib.api.models.ApiErrorBody

internal fun isVersionOutdatedError(apiErrors: List<ApiErrorBody.ApiError>): Boolean =
    apiErrors.any { it.code == ErrorCode.VERSION_OUTDATED.code }
