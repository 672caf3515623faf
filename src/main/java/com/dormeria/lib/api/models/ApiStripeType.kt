/*
 * Payment method types, card or sepa_debit, with UNSUPPORTED meant for any other string.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiStripeType {
    @Json(name = "card")
    CARD,
    @Json(name = "sepa_debit")
    SEPA_DEBIT,
    UNSUPPORTED,
}
