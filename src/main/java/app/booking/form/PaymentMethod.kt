/*
 * Parcelable enum of four redirection choices; the typealias is a second name for the same type.
 */
package app.booking.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal enum class PaymentMethod : Parcelable {
    CARD,
    SEPA_DEBIT,
    PAYPAL,
    BACK
}

internal typealias SelvaTecRedirection = PaymentMethod
