/*
 * Declares a stream of destination results, each wrapped in a value holder.
 */
package app.ride3

import app.action.ValueHolder
import app.booking.state.Destination
import io.reactivex.rxjava3.core.Observable

interface ProductResultSource {
    fun observeResult(): Observable<ValueHolder<Destination>>
}
