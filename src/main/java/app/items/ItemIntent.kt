/*
 * Defines every input the items screen accepts: reset with an optional error, delete by id with
 * its failure and success results, load items with its results, add, and navigate. Each subtype
 * overrides toString with a short label, so results print as a bare Success or Failure without the
 * name of the action.
 */
package app.items

import app.booking.state.Destination
import text.TextRef

sealed class ItemIntent {
    data class ResetIntent(
        val errorMessage: TextRef?
    ) : ItemIntent() {
        override fun toString() = "Reset(errorMessage=$errorMessage)"
    }

    data class DeleteIntent(val id: String) : ItemIntent() {
        override fun toString() = "Delete(id=$id)"

        /**
         * This class is nested inside DeleteIntent for grouping only. It extends ItemIntent
         * directly, so it is matched as an intent of its own.
         */
        data class DeleteFailedIntent(
            val message: TextRef
        ) : ItemIntent() {
            override fun toString() = "Failure(message=$message)"
        }

        data object DeleteSucceededIntent : ItemIntent() {
            override fun toString() = "Success"
        }
    }

    data object LoadItemsIntent : ItemIntent() {
        override fun toString() = "LoadItems"

        data class LoadItemsSucceededIntent(
            val items: List<PaypalItem>
        ) : ItemIntent() {
            override fun toString() = "Success(items=$items)"
        }

        data object LoadItemsFailedIntent : ItemIntent() {
            override fun toString() = "Failure"
        }
    }

    data object AddIntent : ItemIntent() {
        override fun toString() = "Add"
    }

    data class NavigateIntent(
        val destination: Destination
    ) : ItemIntent() {
        override fun toString() = "Navigate(destination=$destination)"
    }
}
