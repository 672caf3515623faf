/*
 * Maps a notification to what a host screen shows: a background colour and an icon chosen by its
 * type, plus an optional click callback built from its secondary action. The public functions and
 * the extension members at the end only delegate to the private helpers, so changes belong in
 * those helpers. A dark-theme check reads the current UI mode from the context's configuration.
 */
package app.session

import android.content.Context
import android.content.res.Configuration
import app.bootstrap.DimenResIds
import app.navigation.Navigator
import extensions.openUrl
import notifications.Notification
import notifications.Notification.NotificationType
import notifications.Notification.SecondaryAction
import design.Colors

fun getSeverityBackground(notification: Notification): Int =
  severityBackgroundRes(notification)

fun getSeverityIcon(notification: Notification): Int =
  severityIconRes(notification)

fun isDarkTheme(context: Context): Boolean = checkDarkMode(context)

fun createMessageAction(
  notification: Notification,
  navigator: Navigator,
  context: Context
): (() -> Unit)? = buildActionCallback(notification, navigator, context)

private fun severityBackgroundRes(notification: Notification): Int =
  when (notification.type) {
    NotificationType.INFO -> Colors.infoBackground
    NotificationType.WARNING -> Colors.warningBackground
    NotificationType.ERROR -> Colors.errorBackground
    NotificationType.MAINTENANCE -> Colors.maintenanceBackground
  }

/**
 * INFO, WARNING and ERROR all share DimenResIds.defaultSeverity; only MAINTENANCE gets its own
 * value.
 */
private fun severityIconRes(notification: Notification): Int =
  when (notification.type) {
    NotificationType.INFO -> DimenResIds.defaultSeverity
    NotificationType.WARNING -> DimenResIds.defaultSeverity
    NotificationType.ERROR -> DimenResIds.defaultSeverity
    NotificationType.MAINTENANCE -> DimenResIds.maintenanceSeverity
  }

/**
 * Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so "night no" and "undefined"
 * both give false.
 */
private fun checkDarkMode(context: Context): Boolean {
  return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
    Configuration.UI_MODE_NIGHT_YES
}

/**
 * Returns null when the notification has no secondary action. Otherwise it returns a lambda that
 * captures context and navigator, and the URL is opened or the navigation happens only when the
 * caller invokes that lambda.
 */
private fun buildActionCallback(
  notification: Notification,
  navigator: Navigator,
  context: Context
): (() -> Unit)? = notification
  .secondaryAction
  ?.let {
    when (it) {
      is SecondaryAction.OpenUrl -> {
        {
          context.openUrl(it.url)
        }
      }
      is SecondaryAction.OpenDestination -> {
        {
          navigator.navigateForward(it.destination)
        }
      }
    }
  }

// The names the host activity reads these by.
val Notification.snackbarIcon: Int get() = getSeverityIcon(this)
val Notification.snackbarStyle: Int get() = getSeverityBackground(this)
val Context.isDarkMode: Boolean get() = isDarkTheme(this)
fun Notification.toNavigationAction(navigator: Navigator, context: Context): (() -> Unit)? =
  createMessageAction(this, navigator, context)
