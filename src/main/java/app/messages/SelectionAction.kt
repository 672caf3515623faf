/*
 * Closed set of actions that drive the message selection state. They cover whether to demonstrate
 * the slide, a new set of marketing messages, selecting or deselecting all messages or one by id,
 * and the marketing outcomes of opting in, failing and opting out. The toString labels are short
 * and can differ from the type names.
 */
package app.messages

import app.marketing.MarketingMessage

sealed class SelectionAction {

    data class ShouldDemonstrateSlideAction(val shouldDemonstrateSlide: Boolean) : SelectionAction() {
        override fun toString(): String {
            return "ShouldDemonstrateSlide(shouldDemonstrateSlide=$shouldDemonstrateSlide)"
        }
    }

    /**
     * The messages are a Set, so equality ignores order and equal messages appear only once.
     */
    data class NewMessagesAction(val messages: Set<MarketingMessage>) : SelectionAction() {
        override fun toString(): String {
            return "NewMessages(messages=$messages)"
        }
    }

    data object SelectAllAction : SelectionAction() {
        override fun toString(): String {
            return "SelectAll"
        }
    }

    data object DeselectAllAction : SelectionAction() {
        override fun toString(): String {
            return "DeselectAll"
        }
    }

    data class SelectAction(val messageId: String) : SelectionAction() {
        override fun toString(): String {
            return "Select(messageId=$messageId)"
        }
    }

    data class DeselectAction(val messageId: String) : SelectionAction() {
        override fun toString(): String {
            return "Deselect(messageId=$messageId)"
        }
    }

    /**
     * Its label matches MessageCommand.OptInToMarketingCommand, so logs alone don't separate the
     * two.
     */
    data object OptInToMarketingAction : SelectionAction() {
        override fun toString(): String {
            return "OptInToMarketing"
        }

        /**
         * This object is nested in OptInToMarketingAction but extends SelectionAction directly, so
         * it is written OptInToMarketingAction.Failed.
         */
        data object Failed : SelectionAction() {
            /**
             * Logs as Failure, without the OptInToMarketing prefix that its qualified name
             * carries.
             */
            override fun toString(): String {
                return "Failure"
            }
        }
    }

    data object OptedOutAction : SelectionAction() {
        override fun toString(): String {
            return "OptedOut"
        }
    }
}
