package com.dormeria.ui.screens.main

import app.avatar.AvatarUrls
import app.avatar.ProductFlags
import com.dormeria.lib.api.models.ApiProduct

/**
 * Besides Start, Error and Data, the last three cases carry a chosen product, a picker click and
 * an imprint click.
 */
sealed class MainState {

    data object Start : MainState()

    data object Error : MainState()

    data class Data(
        val usersName: Pair<String, String>,
        val features: ProductFlags,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val imprintUrl: String,
        val logo: AvatarUrls?,
    ) : MainState()

    data class ProductSelected(val selectedProduct: ApiProduct) : MainState()

    data object ProductPickerClicked : MainState()
    data object ImprintClicked : MainState()
}
