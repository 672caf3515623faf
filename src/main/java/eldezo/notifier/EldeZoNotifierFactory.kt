package eldezo.notifier

import notifications.NotificationSink
import product.picker.GetSelectedProductTimezoneAction
import ride.observer2.EldeZoObserver
import timeformat.TimeFormatter

/**
 * Lets code outside this module build the internal DefaultEldeZoNotifier. Notifiers built here
 * always run on the default Dispatchers.Default.
 */
class EldeZoNotifierFactory {
    fun create(
        eldeZoObserver: EldeZoObserver,
        notificationSender: NotificationSink,
        timeFormatter: TimeFormatter,
        getSelectedProductTimezoneAction: GetSelectedProductTimezoneAction,
    ): EldeZoNotifier = DefaultEldeZoNotifier(
        eldeZoObserver = eldeZoObserver,
        notificationSender = notificationSender,
        timeFormatter = timeFormatter,
        getSelectedProductTimezoneAction = getSelectedProductTimezoneAction,
    )
}
