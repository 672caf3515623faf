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

    /** The batch's notifications not yet closed, the one shown first. */
    private val pending = BehaviorSubject.create<List<Notification>>()

    init {
        disposables.add(notificationSource.notifications.subscribe(latestBatch::onNext))
        disposables.add(latestBatch.map { batch -> batch.filter { it.id !in dismissedNotifications.dismissed } }.subscribe(pending::onNext))
    }

    val notifications: Observable<Notification> = pending
        .filter { it.isNotEmpty() }
        .map { it.first() }

    /**
     * A recurring notification comes back with the next refresh; any other stays dismissed.
     */
    fun dismissNotification(notification: Notification) {
        if (!notification.isRecurring) {
            dismissedNotifications.dismiss(notification.id)
        }
        pending.value?.let { pending.onNext(it - notification) }
    }

    fun refresh() {
        latestBatch.value?.let(latestBatch::onNext)
    }
}
