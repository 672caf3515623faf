package com.dormeria.lib.api.models

/**
 * Returns all [ApiPaymentMethodType] that are supported by this provider for all purposes (ride payment, service credit payment, personal discount payment, tip payment).
 */
public fun ApiProvider.getAllPaymentMethodTypes(): Set<ApiPaymentMethodType> =
    ridePaymentMethodTypes + serviceCreditPaymentMethodTypes + personalDiscountPaymentMethodTypes + tipPaymentMethodTypes

/**
 * True when any one of the four flags is set, and false only when all are false.
 */
public val ApiProvider.Features.permissionCenterEnabled: Boolean
    get() = analyticsTracking || marketingAutomation || newsletterEnabled || receiptsEnabled
