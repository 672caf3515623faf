package selvatec.addpaymentmethod

import text.TextRef

/**
 * Outcomes the screen reacts to; each one goes to its own event stream.
 */
sealed class AddSelvaTecResult {
    data object Completed : AddSelvaTecResult()

    data object Dismissed : AddSelvaTecResult()

    data object GoBack : AddSelvaTecResult()

    data class Error(val message: TextRef) : AddSelvaTecResult()
}
