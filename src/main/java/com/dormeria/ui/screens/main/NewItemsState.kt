/*
 * Drawer indicator state: enabled with a new-items flag, or disabled.
 */
package com.dormeria.ui.screens.main

sealed class NewItemsState {
    data class Enabled(val newItems: Boolean) : NewItemsState()
    data object Disabled : NewItemsState()
}
