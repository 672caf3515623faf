/*
 * Contract for a stream of snackbar text messages wrapped in value holders.
 */
package app.ride3

import app.action.ValueHolder
import io.reactivex.rxjava3.core.Observable
import text.TextRef

interface SnackbarMessageSource {
    public val snackbarMessages: Observable<ValueHolder<TextRef>>
}
