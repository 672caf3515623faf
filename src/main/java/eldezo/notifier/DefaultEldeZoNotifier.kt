/*
 * Watches one ride series by id and keeps a recurring info notification about it up to date until
 * its processing finishes. notify starts a coroutine that maps each observed EldeZo to its
 * finished timestamp plus a Notification built by asNotification, which resolves the selected
 * product's timezone and has buildTexts pick the message. Unchanged pairs are dropped, each new
 * one is published, and the coroutine cancels itself after the first emission that carries a
 * finished timestamp.
 */
package eldezo.notifier

import app.booking.state.SeriesDestination
import com.dormeria.domain.ride.models.EldeZo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import notifications.Notification
import notifications.NotificationSink
import product.picker.GetSelectedProductTimezoneAction
import product.picker.GetSelectedProductTimezoneAction.GetSelectedProductTimezoneResult
import resources.StringRes
import ride.observer2.EldeZoObserver
import text.TextRef
import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle
import java.time.ZoneId

internal class DefaultEldeZoNotifier(
    private val eldeZoObserver: EldeZoObserver,
    private val notificationSender: NotificationSink,
    private val timeFormatter: TimeFormatter,
    private val getSelectedProductTimezoneAction: GetSelectedProductTimezoneAction,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : EldeZoNotifier {

    /**
     * Each call launches in a fresh scope, so the returned Job is the caller's only way to stop
     * watching early.
     */
    override fun notify(eldeZoId: String) : Job {
        return CoroutineScope(coroutineDispatcher).launch {
            eldeZoObserver
                .observe(eldeZoId)
                .map {
                    // Pair the finished timestamp with the notification so the
                    // collector can stop once processing is done.
                    it.processingFinishedAt to it.asNotification()
                }
                .distinctUntilChanged()
                .collectLatest { (processingFinishedAt, notification) ->
                    if (isActive) {
                        notificationSender.publish(notification)
                    }
                    // Cancelling the launched job comes after publishing, so the finished or
                    // failed message still goes out before observation ends.
                    if (processingFinishedAt != null) {
                        cancel()
                    }
                }
        }
    }

    /**
     * A timezone lookup Error falls back to the JVM's system default zone rather than failing the
     * notification.
     */
    private suspend fun EldeZo.asNotification(): Notification {
        val zoneId = when (val result = getSelectedProductTimezoneAction()) {
            is GetSelectedProductTimezoneResult.Success -> result.timezone
            is GetSelectedProductTimezoneResult.Error -> ZoneId.systemDefault()
        }
        val texts = buildTexts(zoneId)
        return Notification(
            id = id,
            type = Notification.NotificationType.INFO,
            title = texts.title,
            message = texts.message,
            isRecurring = true,
            secondaryAction = Notification.SecondaryAction.OpenDestination(
                destination = SeriesDestination(id),
            ),
        )
    }

    private fun EldeZo.buildTexts(zoneId: ZoneId): NotificationTexts {
        val dates = results.rideDatesOf()
        val run = processingFinishedAt != null
        // A finished series with failed rides lists their dates, so two failures show two
        // day-month dates separated by ", ". A finished series without failures gets the finished
        // message, and a series still running gets the processing message.
        return when {
            run && dates.isNotEmpty() -> NotificationTexts(
                title = TextRef.ref(StringRes.ride_series_notification_title),
                message = TextRef.ref(StringRes.ride_series_notification_failed_dates, dates.joinToString { date -> timeFormatter.formatDate(localDate = date, zoneId = zoneId, style = TimeStyle.DAY_MONTH) }),
            )
            run -> NotificationTexts(
                title = TextRef.ref(StringRes.ride_series_notification_title),
                message = TextRef.ref(StringRes.ride_series_notification_finished),
            )
            else -> NotificationTexts(
                title = TextRef.ref(StringRes.ride_series_notification_title),
                message = TextRef.ref(StringRes.ride_series_notification_processing),
            )
        }
    }
}
