/*
 * Models the items screen as initial, loading, failed to load, or one of three loaded states.
 * Every loaded state carries the current item list, and the deleting state also keeps a second
 * list named oldItems.
 */
package app.items

sealed class ItemsState {
    data object InitialState : ItemsState() {
        override fun toString() = "Initial"
    }

    data object LoadingItemsState : ItemsState() {
        override fun toString() = "LoadingItems"
    }

    data object LoadingItemsFailedState : ItemsState() {
        override fun toString() = "LoadingItemsFailed"
    }

    sealed class LoadedState : ItemsState() {
        /**
         * All three loaded states share this property, so the list can be read without checking
         * which one is active.
         */
        abstract val items: List<PaypalItem>
        data class IdleState(override val items: List<PaypalItem>) : LoadedState() {
            override fun toString() = "Idle(items=$items)"
        }
        data class GettingAddScreenState(override val items: List<PaypalItem>) : LoadedState() {
            override fun toString() = "GettingAddScreen(items=$items)"
        }
        data class DeletingState(
            override val items: List<PaypalItem>,
            val oldItems: List<PaypalItem>
        ) : LoadedState() {
            override fun toString() = "Deleting(items=$items, oldItems=$oldItems)"
        }
    }
}
