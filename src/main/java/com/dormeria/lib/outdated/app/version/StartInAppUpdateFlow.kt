/*
 * Shows the update UI for a candidate after tracking an update-screen view. A staleness-check
 * candidate starts the Play flow with its own info and type; a download that reaches DOWNLOADED
 * then gets a snackbar whose action installs it. A minimum-version candidate fetches fresh Play
 * info and forces an immediate flow. When Play cannot offer one, it shows a dialog that cannot be
 * cancelled and whose buttons finish the activity. Both Play flows use the same request code.
 */
package com.dormeria.lib.outdated.app.version

import app.analytics.DialogueUpdateScreen
import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.model.AppUpdateType as PlayAppUpdateType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.logging.Logger
import app.logging.Severity
import resources.StringRes
import text.TextRef
import app.tracking.trackScreen
import ui.bottomsheet.makeSnackbar
import app.util.sendEmail

private const val TAG = "AppVersionOutdated"
/**
 * Request code passed to startUpdateFlowForResult, so the activity's result callback can recognise
 * the outcome of the Play update screen.
 */
private const val APP_UPDATE_REQUEST_CODE = 9292828

@Suppress("LongMethod")
fun startAppUpdateFlow(
  activity: Activity,
  potentialAppUpdate: PotentialAppUpdate,
  supportEmail: String?,
) {
  // The view is recorded on every call, including when the fallback dialog is shown instead of the
  // Play screen.
  trackScreen(DialogueUpdateScreen)
  val appUpdateManager = AppUpdateManagerFactory.create(activity)

  // This is an if chain rather than an exhaustive when, so a new PotentialAppUpdate subtype would
  // silently do nothing here.
  if (potentialAppUpdate is PotentialAppUpdate.ByOutdatedAppVersion) {
    startFlowForOutdatedVersion(
      appUpdateManager = appUpdateManager,
      activity = activity,
      outdatedVersion = potentialAppUpdate,
      supportEmail = supportEmail,
    )
  } else if (potentialAppUpdate is PotentialAppUpdate.ByVersionStalenessCheck) {
    startFlowForNewVersion(
      appUpdateManager = appUpdateManager,
      activity = activity,
      potentialAppUpdate = potentialAppUpdate,
    )
  }
}

/**
 * Without the JvmName, this extension compiles to the same static JVM signature (Activity,
 * PotentialAppUpdate, String) as the top-level function, and the two would clash.
 */
@JvmName("startAppUpdateFlowOn")
fun Activity.startAppUpdateFlow(potentialAppUpdate: PotentialAppUpdate, supportEmail: String?) =
  startAppUpdateFlow(this, potentialAppUpdate, supportEmail)

/**
 * The listener is registered before the flow starts, so no install state is missed.
 */
private fun startFlowForNewVersion(
  appUpdateManager: AppUpdateManager,
  activity: Activity,
  potentialAppUpdate: PotentialAppUpdate.ByVersionStalenessCheck,
) {
  // DOWNLOADED shows the snackbar; DOWNLOADED, FAILED and CANCELED end the listener.
  appUpdateManager.registerListener(object : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
      when (state.installStatus()) {
        InstallStatus.DOWNLOADED -> {
          // Unregistering first means a repeated DOWNLOADED state cannot show a second snackbar.
          appUpdateManager.unregisterListener(this)
          // After the update is downloaded, we can show a Snackbar prompting the
          // user to tap and complete the update flow
          showCompleteUpdateSnackbar(activity) {
            appUpdateManager.completeUpdate()
          }
        }
        // Other states, such as downloading or pending, leave the listener registered.
        InstallStatus.FAILED, InstallStatus.CANCELED -> appUpdateManager.unregisterListener(this)
      }
    }
  })

  // Reuses the info captured during the earlier check instead of fetching it again. Allowing asset
  // pack deletion lets Play free asset-pack storage if space runs short.
  appUpdateManager.startUpdateFlowForResult(
    potentialAppUpdate.appUpdateInfo,
    activity,
    AppUpdateOptions.newBuilder(potentialAppUpdate.type.toPlayType())
      .setAllowAssetPackDeletion(true)
      .build(),
    APP_UPDATE_REQUEST_CODE,
  )
}

private fun startFlowForOutdatedVersion(
  appUpdateManager: AppUpdateManager,
  activity: Activity,
  outdatedVersion: PotentialAppUpdate.ByOutdatedAppVersion,
  supportEmail: String?,
) {
  // A minimum-version candidate carries no AppUpdateInfo, so fresh info is fetched here.
  appUpdateManager.appUpdateInfo
    .addOnSuccessListener { appUpdateInfo ->
      when (appUpdateInfo.updateAvailability()) {
        // An immediate flow is forced for these two states, whatever update types the info reports
        // as allowed.
        UpdateAvailability.UPDATE_AVAILABLE,
        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
          appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            activity,
            AppUpdateOptions
              .newBuilder(PlayAppUpdateType.IMMEDIATE)
              .setAllowAssetPackDeletion(true)
              .build(),
            APP_UPDATE_REQUEST_CODE,
          )

        // The dialog is shown on three paths: no update published, unknown availability, and a
        // failed fetch.
        UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
          if (Logger.isLoggable(Severity.ERROR)) {
            Logger.error(
              TAG,
              "No update in the Play Store available. " +
                "Rollback forced update or publish (new) app in Play Store! " +
                "Show generic Dialog now.",
              null,
            )
          }
          showDialog(
            activity = activity,
            outdatedVersion = outdatedVersion.minVersion,
            supportEmail = supportEmail,
          )
        }

        UpdateAvailability.UNKNOWN -> {
          if (Logger.isLoggable(Severity.ERROR)) {
            Logger.error(
              TAG,
              "Can't fetch UpdateAvailability information. " +
                "Show generic Dialog now.",
              null,
            )
          }
          showDialog(
            activity = activity,
            outdatedVersion = outdatedVersion.minVersion,
            supportEmail = supportEmail,
          )
        }
      }
    }
    .addOnFailureListener { e ->
      if (Logger.isLoggable(Severity.ERROR)) {
        Logger.error(TAG, "Can't fetch update info via UpdateManager. Show generic Dialog now.", e)
      }
      showDialog(
        activity = activity,
        outdatedVersion = outdatedVersion.minVersion,
        supportEmail = supportEmail,
      )
    }
}

/**
 * Every button finishes the activity, and the dialog cannot be cancelled, so the outdated app
 * cannot be used past this point.
 */
private fun showDialog(activity: Activity, outdatedVersion: String, supportEmail: String?) =
  MaterialAlertDialogBuilder(activity)
    .setTitle(StringRes.update_dialog_title)
    .setMessage(
      activity.getString(
        StringRes.update_dialog_message,
        outdatedVersion,
      ),
    )
    .setCancelable(false)
    .apply {
      // The support button appears only when a support address is supplied.
      supportEmail?.let {
        // The email subject embeds the required minimum version passed in as outdatedVersion.
        val subjectRef = TextRef.ofResId(StringRes.update_email_subject, outdatedVersion)
        setNeutralButton(StringRes.update_dialog_contact_support) { _, _ ->
          activity.sendEmail(
            emailAddress = TextRef.ofString(it),
            subject = subjectRef,
            body = TextRef.EMPTY,
            chooserTitle = TextRef.EMPTY,
          ) { activity.finish() }
          activity.finish()
        }
      }
    }
    .setNegativeButton(StringRes.update_dialog_dismiss) { _, _ ->
      activity.finish()
    }
    .create()
    .show()

/**
 * Used after a flexible download completes; the action passed in from the listener calls
 * completeUpdate to install it.
 */
fun showCompleteUpdateSnackbar(activity: Activity, action: () -> Unit) {
  activity.makeSnackbar(
    text = TextRef.ofResId(StringRes.update_downloaded),
    actionText = TextRef.ofResId(StringRes.update_complete_action),
    onAction = action,
  ).show()
}
