/*
 * Acts as both sink and source, broadcasting each published notification list to current
 * subscribers; publish wraps one notification in a single-element list.
 */
package notifications

import io.reactivex.rxjava3.subjects.PublishSubject

class NotificationManager : NotificationSource, NotificationSink {
  override val notifications: PublishSubject<List<Notification>> = PublishSubject.create()

  override fun publishAll(notification: List<Notification>) {
    this.notifications.onNext(notification)
  }

  override fun publish(notification: Notification) = publishAll(listOf(notification))
}
