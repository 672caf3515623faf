package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.serjltt.moshi.adapters.FallbackEnum

@FallbackEnum(name = "UNSUPPORTED")
public enum class ApiSelvaTecType {
    /**
     * The Json names, not the constant names, are what is read and written.
     */
    @Json(name = "card") CARD,
    @Json(name = "sepa_debit") SEPA_DEBIT,
    @Json(name = "paypal") PAYPAL,
    /**
     * Indicates that the data source unexpectedly has another value that clients do not
     * understand.
     */
    UNSUPPORTED,
}
