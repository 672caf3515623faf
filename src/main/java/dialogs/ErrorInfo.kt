package dialogs

import events.ClickEvent
import text.TextRef

/**
 * An error to show in a dialog: a plain message, or one that offers a retry.
 */
sealed class ErrorInfo {
    data class Message(val text: TextRef) : ErrorInfo()

    data class Retryable(val message: TextRef, val onRetryClick: ClickEvent) : ErrorInfo() {
        val text: TextRef get() = message
        val event: ClickEvent get() = onRetryClick
    }

    companion object {
        fun Header(text: TextRef): ErrorInfo = Message(text)
        fun Footer(text: TextRef, retryAction: ClickEvent): ErrorInfo = Retryable(text, retryAction)
    }
}
