/*
 * Maps payment methods to display labels, and ride bookings to list items for the failed-payment
 * screen.
 */
package failedpayment

import app.ride.payment.ChargeStatus
import ixvilin.list.RideBooking
import payment.PaymentMethod

/**
 * Only card, PayPal and SEPA debit methods yield a label. In-vehicle, cash and CallaRaMethod throw
 * IllegalStateException through error(), because they cannot be paid afterwards.
 */
private fun PaymentMethod.label(): String =
    when (this) {
        is PaymentMethod.CreditCard -> label
        is PaymentMethod.PayPalMethod -> label
        is PaymentMethod.SepaDebitMethod -> label
        PaymentMethod.InVehicleMethod ->
            error("Paying afterwards in vehicle is an backend error!")
        PaymentMethod.CashMethod ->
            error("Paying afterwards with cash is an backend error!")
        PaymentMethod.CallaRaMethod ->
            error("Paying afterwards with service credits is an backend error!")
    }

fun paymentMethodLabel(paymentMethod: PaymentMethod): String = paymentMethod.label()

/**
 * Each booking becomes one item whose details are formatted as ChargeStatus.PAST and whose click
 * event carries that ride's rideId.
 */
fun List<RideBooking>.toRideItems(formatter: RideItemFormatter): List<FailedPaymentListItem> =
    map { ride ->
        FailedPaymentListItem(
            title = formatter.getRideTitle(ride),
            details = formatter.formatRideDetails(ride, ChargeStatus.PAST),
            event = PaymentListItemEvent.OnItemClick(ride.rideId),
        )
    }
