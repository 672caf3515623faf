package com.dormeria.lib.outdated.app.version

import y9.a_2

private const val ALLOWED_STALENESS_IN_DAYS = 14

internal fun a_2.isUpdateAvailable(): Boolean =
    d() == 2

internal fun a_2.isUpdateInProgress(): Boolean =
    d() == 3

internal fun a_2.isFlexibleUpdate(): Boolean =
    e() == 0 &&
        b(0)

internal fun a_2.isImmediateUpdate(): Boolean =
    e() >= 1 &&
        b(1)

/**
 * False when a() is null, and also when it equals clientVersion, since the comparison is strict.
 */
internal fun a_2.isClientVersionStale(clientVersion: Int): Boolean {
    val staleness = a()
    return staleness != null && staleness > clientVersion
}
