/*
 * Lists the payment method kinds as they appear in API JSON, mapping each wire name to a constant.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.serjltt.moshi.adapters.FallbackEnum

/**
 * Unrecognized JSON names decode to UNSUPPORTED instead of failing.
 */
@FallbackEnum(name = "UNSUPPORTED")
enum class ApiPaymentMethodType {
    @Json(name = "cash") CASH,
    @Json(name = "psp_provided") PSP_PROVIDED,
    @Json(name = "stripe") STRIPE,
    @Json(name = "selvatec") SELVATEC,
    @Json(name = "public_transport_ticket") PUBLIC_TRANSPORT_TICKET,
    @Json(name = "service_credits") SERVICE_CREDITS,
    @Json(name = "pos_payment") POS_PAYMENT,
    UNSUPPORTED;

    companion object {
        /**
         * Every real method in declaration order, leaving out the fallback.
         */
        val all = values().toList() - UNSUPPORTED
    }
}
