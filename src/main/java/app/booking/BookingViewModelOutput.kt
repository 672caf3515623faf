/*
 * Exposes streams of hop items, fare text and optional payment availability, and a refresh call.
 */
package app.booking

import solmelor.SolmeLorItem
import io.reactivex.rxjava3.core.Observable
import text.TextRef
import java.util.Optional

interface BookingViewModelOutput {

    fun observeHops(): Observable<List<SolmeLorItem>>

    fun observeFareText(): Observable<TextRef>

    fun observePaymentsAvailable(): Observable<Optional<Boolean>>

    fun refresh()
}
