/*
 * Maps UserFlags plus a profile version into an ApiUserFlagsRequest, copying the terms,
 * minimum-age and analytics flags unchanged; the caller supplies the version from the user
 * profile.
 */
package app.providers

import com.dormeria.lib.api.models.ApiUserFlagsRequest

fun createRequest(flags: UserFlags, currentVersion: Int): ApiUserFlagsRequest {
    return buildRequest(flags, currentVersion)
}

private fun buildRequest(flags: UserFlags, currentVersion: Int): ApiUserFlagsRequest {
    return ApiUserFlagsRequest(
        version = currentVersion,
        termsAccepted = flags.termsAccepted,
        minimumAgeConfirmed = flags.minimumAgeConfirmed,
        analyticsTracking = flags.analyticsTracking,
    )
}
