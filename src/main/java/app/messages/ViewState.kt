/*
 * Describes what the messages screen shows. It is either nothing yet, a list of message items with
 * a selection, or an opted-out view with an action toggle and an optional error text.
 */
package app.messages

import text.TextRef

sealed class ViewState {
    data object Initial : ViewState() {
        override val errorText: TextRef? = null
        override val selectedMessageIds: Set<String> = emptySet()
        override val isOptingIn: Boolean = false
    }

    data class WithMessages(
        val messages: List<MessageItem>,
        override val selectedMessageIds: Set<String>,
    ) : ViewState() {

        override val errorText: TextRef? = null
        /**
         * This is true when at least one item is visible. An empty list or an all-hidden list
         * gives false.
         */
        override val isOptingIn: Boolean = messages.any {
            it.isVisible
        }
    }

    data class OptedOut(
        val actionEnabled: Boolean,
        override val errorText: TextRef?
    ) : ViewState() {
        val isActionEnabled: Boolean get() = actionEnabled
        override val selectedMessageIds: Set<String> = emptySet()
        override val isOptingIn: Boolean = false
    }

    abstract val errorText: TextRef?
    abstract val selectedMessageIds: Set<String>
    abstract val isOptingIn: Boolean
    /**
     * This always equals isOptingIn in every state.
     */
    val isSelectingMessages: Boolean get() = isOptingIn
}
