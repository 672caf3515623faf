/*
 * Exposes the stream of notification lists for subscribers to observe.
 */
package notifications

import io.reactivex.rxjava3.core.Observable

interface NotificationSource {
    val notifications: Observable<List<Notification>>
}
