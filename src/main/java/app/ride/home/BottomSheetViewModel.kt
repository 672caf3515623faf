/*
 * Exposes payment method state by forwarding all members to one delegate.
 */
package app.ride.home

import app.ride3.PaymentMethodStateSource

internal class BottomSheetViewModel(
    private val bottomSheetDelegate: PaymentMethodStateSource
) : PaymentMethodStateSource by bottomSheetDelegate
