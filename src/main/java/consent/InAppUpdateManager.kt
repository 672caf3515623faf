/*
 * Default keeps one AppUpdateManager, created lazily by resume and reused by completeUpdate;
 * resume relaunches an immediate update only when Play reports one already in progress.
 */
package consent

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Finishes Play in-app updates: an immediate update still in progress is resumed when the activity
 * comes back, and a finished one is installed.
 */
interface InAppUpdateManager {

    fun resume(activity: Activity)

    fun completeUpdate()

    object Default : InAppUpdateManager {

        private const val UPDATE_REQUEST_CODE = 509

        // Stays null until the first resume, so completeUpdate before that does nothing.
        private var appUpdateManager: AppUpdateManager? = null

        override fun resume(activity: Activity) {
            // Built from the application context, so the cached manager does not hold on to the
            // first activity.
            val manager = appUpdateManager ?: AppUpdateManagerFactory.create(activity.applicationContext)
                .also { appUpdateManager = it }
            manager.appUpdateInfo.addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // The flow's result comes back to this activity under request code 509.
                    manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST_CODE)
                }
            }
        }

        override fun completeUpdate() {
            appUpdateManager?.completeUpdate()
        }
    }
}
