package alerts

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.StringRes

object DialogHelper {

    /**
     * Shows the connectivity dialog while the app waits for a connection; it can't be cancelled,
     * and its button runs [onRetry].
     */
    fun show(activity: FragmentActivity, onRetry: () -> Unit): AlertDialog =
        MaterialAlertDialogBuilder(activity)
            .setMessage(StringRes.connectivityError)
            .setCancelable(false)
            .setPositiveButton(StringRes.retry) { _, _ -> onRetry() }
            .show()
}
