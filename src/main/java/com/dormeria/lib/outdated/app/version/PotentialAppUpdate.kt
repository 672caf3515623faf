/*
 * Models the two reasons for offering an update: a required minimum version, or a Play Store check
 * that carries the Play info and the chosen update type. toPlayType turns the local type into the
 * Play Core constant used for update options.
 */
package com.dormeria.lib.outdated.app.version

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType as PlayAppUpdateType

sealed interface PotentialAppUpdate {
  data class ByOutdatedAppVersion(
    val minVersion: String,
  ) : PotentialAppUpdate

  data class ByVersionStalenessCheck(
    val appUpdateInfo: AppUpdateInfo,
    val type: AppUpdateType,
  ) : PotentialAppUpdate
}

internal fun AppUpdateType.toPlayType() = when (this) {
  AppUpdateType.Flexible -> PlayAppUpdateType.FLEXIBLE
  AppUpdateType.Immediate -> PlayAppUpdateType.IMMEDIATE
}
