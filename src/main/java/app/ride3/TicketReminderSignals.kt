/*
 * Exposes dismissals as a stream of payload-free Unit events.
 */
package app.ride3

import io.reactivex.rxjava3.core.Observable

internal interface TicketReminderSignals {

    val dismissals: Observable<Unit>

}
