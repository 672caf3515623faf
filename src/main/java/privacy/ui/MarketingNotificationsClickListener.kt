package privacy.ui

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * Opens the system's notification settings of the app, where notifications can be allowed again.
 */
internal class MarketingNotificationsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }
}
