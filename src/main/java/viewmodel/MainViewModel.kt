package viewmodel

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import notifications.DismissedNotifications
import notifications.Notification
import notifications.NotificationSource

/**
 * The host activity's notification snackbars: every published notification the user has not
 * dismissed, one at a time. refresh shows the latest batch again.
 */
class MainViewModel(
    notificationSource: NotificationSource,
    private val dismissedNotifications: DismissedNotifications,
) : BaseViewModel() {

    private val latestBatch = BehaviorSubject.create<List<Notification>>()

    init {
        disposables.add(notificationSource.notifications.subscribe(latestBatch::onNext))
    }

    val notifications: Observable<Notification> = latestBatch
        .flatMapIterable { batch -> batch.filter { it.id !in dismissedNotifications.dismissed } }

    /**
     * A recurring notification comes back with the next refresh; any other stays dismissed.
     */
    fun dismissNotification(notification: Notification) {
        if (!notification.isRecurring) {
            dismissedNotifications.dismiss(notification.id)
        }
    }

    fun refresh() {
        latestBatch.value?.let(latestBatch::onNext)
    }
}
