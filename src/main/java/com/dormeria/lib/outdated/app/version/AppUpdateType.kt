package com.dormeria.lib.outdated.app.version

/**
 * Not sealed, so a when over these types needs an else branch.
 */
interface AppUpdateType {

    data object Flexible : AppUpdateType

    data object Immediate : AppUpdateType
}
