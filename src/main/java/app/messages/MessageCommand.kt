/*
 * Closed set of message-center commands: selecting or deselecting all messages or one message by
 * id, deleting a set of ids, opting in to marketing, and recording that the slide was
 * demonstrated. The toString labels are short and sometimes differ from the type names.
 */
package app.messages

sealed interface MessageCommand {

    data object RegisterDemonstratedSlide: MessageCommand {
        override fun toString(): String {
            return "RegisterDemonstratedSlide"
        }
    }

    data object SelectAllMessages : MessageCommand {
        override fun toString(): String {
            return "SelectAll"
        }
    }

    data object DeselectAllMessages : MessageCommand {
        override fun toString(): String {
            return "DeselectAll"
        }
    }

    data class SelectMessage(val messageId: String) : MessageCommand {
        override fun toString(): String {
            return "Select(messageId=$messageId)"
        }
    }

    data class DeselectMessage(val messageId: String) : MessageCommand {
        override fun toString(): String {
            return "Deselect(messageId=$messageId)"
        }
    }

    /**
     * Its label OptInToMarketing is shared with MarketingOptInEvent.OptInToMarketing and
     * SelectionAction.OptInToMarketingAction, so log text alone doesn't tell them apart.
     */
    data object OptInToMarketingCommand: MessageCommand {
        override fun toString(): String {
            return "OptInToMarketing"
        }
    }

    /**
     * The ids are a Set, so two deletes of the same ids are equal regardless of order.
     */
    data class DeleteMessages(val messageIds: Set<String>): MessageCommand {
        override fun toString(): String {
            return "Delete(messageIds=$messageIds)"
        }
    }
}
