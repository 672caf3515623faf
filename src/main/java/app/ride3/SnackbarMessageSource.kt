package app.ride3

import app.action.ValueHolder
import io.reactivex.rxjava3.core.Observable as o_2
import text.TextRef

interface SnackbarMessageSource {
    /**
     * Messages arrive wrapped in ValueHolder, the type the queue's observe() yields.
     */
    public val snackbarMessages: o_2<ValueHolder<TextRef>>
}
