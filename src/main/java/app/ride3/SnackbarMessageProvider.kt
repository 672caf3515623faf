/*
 * Turns a list-backed event queue into a snackbar message stream by taking its observe() stream
 * once, at construction.
 */
package app.ride3

import app.action.ListSource
import app.action.ValueHolder
import io.reactivex.rxjava3.core.Observable
import text.TextRef

public class SnackbarMessageProvider(
    snackbarEventQueue: ListSource<TextRef>,
) : SnackbarMessageSource {

    override val snackbarMessages: Observable<ValueHolder<TextRef>> =
        snackbarEventQueue.observe()
}
