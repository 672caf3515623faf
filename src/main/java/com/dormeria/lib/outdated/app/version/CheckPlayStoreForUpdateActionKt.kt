/*
 * Extension properties that classify a Play Core AppUpdateInfo by availability and priority, plus
 * a staleness check. A flexible update needs priority zero and an immediate update needs priority
 * one or more. Each of the two also needs its matching update type to be allowed.
 */
package com.dormeria.lib.outdated.app.version

import com.google.android.play.core.appupdate.AppUpdateInfo

private const val ALLOWED_STALENESS_IN_DAYS = 14

internal val AppUpdateInfo.isUpdateAvailable: Boolean get() =
    updateAvailability() == 2

internal val AppUpdateInfo.isUpdateInProgress: Boolean get() =
    updateAvailability() == 3

internal val AppUpdateInfo.isFlexibleUpdate: Boolean get() =
    updatePriority() == 0 &&
        isUpdateTypeAllowed(0)

internal val AppUpdateInfo.isImmediateUpdate: Boolean get() =
    updatePriority() >= 1 &&
        isUpdateTypeAllowed(1)

/**
 * False when clientVersionStalenessDays() is null, and also when it equals clientVersion, since the comparison is strict.
 */
internal fun AppUpdateInfo.isClientVersionStale(clientVersion: Int): Boolean {
    val staleness = clientVersionStalenessDays()
    // For example, a staleness of 15 with clientVersion 14 gives true.
    return staleness != null && staleness > clientVersion
}
