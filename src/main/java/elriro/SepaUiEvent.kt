/*
 * Events for the SEPA screen: an error with a TextRef message, or navigation given as a suspend
 * block run with a Fragment as receiver.
 */
package elriro

import androidx.fragment.app.Fragment
import text.TextRef

internal sealed class SepaUiEvent {

    data class ShowError(val message: TextRef) : SepaUiEvent()

    class SepaUiEventNavigate(
        val block: suspend Fragment.() -> Unit,
    ) : SepaUiEvent()
}
