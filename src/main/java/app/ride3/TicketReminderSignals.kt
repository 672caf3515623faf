package app.ride3

import io.reactivex.rxjava3.core.Observable as o_2

internal interface TicketReminderSignals {

    /**
     * Unit payload: subscribers learn only that a dismissal happened.
     */
    val dismissals: o_2<Unit>

}
