/*
 * Declares a source that emits ValueHolder-wrapped Dialog2 values typed by ReminderType.
 */
package app.ride3

import app.action.ValueHolder
import app.di.Dialog2
import app.di.ReminderType
import io.reactivex.rxjava3.core.Observable

interface EldeZoSource {
    fun observeEldeZo(): Observable<ValueHolder<Dialog2<ReminderType>>>
}
