/*
 * Models the main screen as a closed set of states: start, failure, a loaded snapshot of user
 * name, feature flags, products, logo and imprint link, plus one-off events for choosing a
 * product, opening the product picker, and tapping the imprint.
 */
package com.dormeria.ui.screens.main

import app.avatar.AvatarUrls
import app.avatar.ProductFlags
import com.dormeria.lib.api.models.ApiProduct

sealed class MainState {

    data object Start : MainState()

    data object Failed : MainState()

    data class Loaded(
        val usersName: Pair<String, String>,
        val features: ProductFlags,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val logo: AvatarUrls?,
        val imprintUrl: String,
    ) : MainState()

    data class ProductSelected(val selectedProduct: ApiProduct) : MainState()

    data object ProductPickerClicked : MainState()
    data object ImprintClicked : MainState()
}
