package com.dormeria.lib.outdated.app.version

/**
 * Sealed, so a when over these types needs no else branch.
 */
sealed interface AppUpdateType {

    data object Flexible : AppUpdateType

    data object Immediate : AppUpdateType
}
