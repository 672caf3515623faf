/*
 * Models marketing-message consent as three states that share one read surface: the messages, the
 * selected and deleted ids, and a TriState flag. Only OptedIn carries real message data. Initial
 * and OptedOut always report empty collections, so callers can read any state without a type
 * check.
 */
package app.messages

import app.marketing.MarketingMessage
import text.TextRef

sealed interface ConsentState {
    data class Initial(override val demonstrateSlide: TriState) : ConsentState {
        override val messages: List<MarketingMessage> = emptyList()
        override val selectedMessageIds: Set<String> = emptySet()
        override val deletedMessageIds: Set<String> = emptySet()
    }

    /**
     * Tracks whether an opt-in request is in progress and holds an optional error text to show.
     * Its collections stay empty.
     */
    data class OptedOut(
        override val demonstrateSlide: TriState,
        val optingIn: Boolean,
        val errorText: TextRef?
    ) : ConsentState {
        override val messages: List<MarketingMessage> = emptyList()
        override val selectedMessageIds: Set<String> = emptySet()
        override val deletedMessageIds: Set<String> = emptySet()
    }

    data class OptedIn(
        override val messages: List<MarketingMessage>,
        override val selectedMessageIds: Set<String>,
        override val deletedMessageIds: Set<String>,
        override val demonstrateSlide: TriState
    ) : ConsentState

    val messages: List<MarketingMessage>
    val selectedMessageIds: Set<String>
    val deletedMessageIds: Set<String>
    val demonstrateSlide: TriState

    /**
     * These functions return the same values as the properties above, for callers that prefer call
     * syntax.
     */
    fun messages(): List<MarketingMessage> = messages
    fun selectedMessageIds(): Set<String> = selectedMessageIds
    fun deletedMessageIds(): Set<String> = deletedMessageIds
    fun demonstrateSlide(): TriState = demonstrateSlide
}
