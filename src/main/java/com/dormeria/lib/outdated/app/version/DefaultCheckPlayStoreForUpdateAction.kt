/*
 * Asks Play Core whether a newer build exists and, if the answer qualifies, posts it to the shared
 * provider as a staleness-check update marked Flexible or Immediate. The check runs
 * asynchronously, so invoke returns once the listeners are registered and any result reaches
 * consumers later through the provider. Cancellation and failure are only logged, and nothing is
 * posted for them.
 */
package com.dormeria.lib.outdated.app.version

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.logging.Logger
import app.logging.Severity
import app.logging.logWarning

class DefaultCheckPlayStoreForUpdateAction(
  private val context: Context,
  private val potentialAppUpdateProvider: PotentialAppUpdateProvider,
) : CheckPlayStoreForUpdateAction {

  override suspend operator fun invoke() {
    val appUpdateManager = AppUpdateManagerFactory.create(context)
    appUpdateManager.appUpdateInfo
      .addOnSuccessListener { appUpdateInfo ->
        // A flexible update is only offered for a stale client version,
        // an immediate one for any available update.
        if ((
            appUpdateInfo.isUpdateInProgress ||
              (appUpdateInfo.isUpdateAvailable && appUpdateInfo.isClientVersionStale(14))
            ) &&
          appUpdateInfo.isFlexibleUpdate
        ) {
          // Flexible is tested first, so info that allows a flexible update and meets the
          // staleness condition becomes Flexible. Info that fails that test becomes Immediate only
          // when an immediate update is allowed; otherwise nothing is posted.
          potentialAppUpdateProvider.postOutdatedVersion(
            PotentialAppUpdate.ByVersionStalenessCheck(
              appUpdateInfo = appUpdateInfo,
              type = AppUpdateType.Flexible,
            ),
          )
        } else if ((appUpdateInfo.isUpdateInProgress || appUpdateInfo.isUpdateAvailable) &&
          appUpdateInfo.isImmediateUpdate
        ) {
          potentialAppUpdateProvider.postOutdatedVersion(
            PotentialAppUpdate.ByVersionStalenessCheck(
              appUpdateInfo = appUpdateInfo,
              type = AppUpdateType.Immediate,
            ),
          )
        }
      }
      .addOnCanceledListener {
        // The level check skips building the warning when WARN logging is off.
        if (Logger.isLoggable(Severity.WARN)) {
          Logger.warn(this, "InAppUpdate check got cancelled.", null)
        }
      }
      .addOnFailureListener { throwable -> logWarning(this, throwable) }
  }
}
