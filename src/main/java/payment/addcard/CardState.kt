/*
 * Enumerates the add-card screen's states as singletons, with Creating.Success carrying a suspend
 * callback that takes a Fragment.
 */
package payment.addcard

import androidx.fragment.app.Fragment

internal sealed class CardState {

    data object Initialising : CardState()

    data object Ready : CardState()

    data object Saving : CardState()

    data object Creating : CardState() {
        data class Success(val confirmSetup: suspend (Fragment) -> Unit) : CardState()
    }

    data object Complete : CardState()
}
