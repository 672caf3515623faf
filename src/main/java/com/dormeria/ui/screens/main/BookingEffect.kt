/*
 * Effects of the booking screen as a sealed hierarchy, so a when over a BookingEffect can be
 * exhaustive; each case carries its own data and compares by value.
 */
package com.dormeria.ui.screens.main

import com.dormeria.lib.api.models.ApiProduct
import text.TextRef

/**
 * The navigation drawer knot's actions.
 */
internal sealed class BookingEffect {
    /**
     * Carries no data, so it is one shared instance.
     */
    data object CreateBookingEffect : BookingEffect()
    data class Signal(val message: TextRef) : BookingEffect()
    data class ProductPickerRequest(val selectedProduct: ApiProduct, val products: List<ApiProduct>) : BookingEffect()
    data class PageRequest(val productName: String) : BookingEffect()
    data class InitialRequest(val product: ApiProduct) : BookingEffect()
    data class ImprintRequest(val url: String) : BookingEffect()
}
