/*
 * Turns HTTP 406 responses that carry the outdated-version error code into a posted
 * PotentialAppUpdate for the injected app version. The return value tells the caller whether the
 * error was handled.
 */
package com.dormeria.lib.outdated.app.version

import api.ErrorInterceptor
import com.dormeria.lib.api.models.ApiErrorBody
import javax.inject.Inject

/**
 * Handles 406 errors with [ErrorCode.VERSION_OUTDATED].
 */
public class AppVersionOutdatedResultInterceptor @Inject internal constructor(
    private val potentialAppUpdateProvider: PotentialAppUpdateProvider,
    private val appVersion: String,
) : ErrorInterceptor {

    override fun intercept(apiErrors: List<ApiErrorBody.ApiError>, statusCode: Int): Boolean {
        // Any other status returns false without looking at the errors.
        if (statusCode != 406) return false

        return if (isVersionOutdatedError(apiErrors)) {
            potentialAppUpdateProvider.postOutdatedVersion(PotentialAppUpdate.ByOutdatedAppVersion(appVersion))
            true
        } else {
            false
        }
    }
}
