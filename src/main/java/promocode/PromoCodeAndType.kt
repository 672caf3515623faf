/*
 * Pairs a credit type with an optional promo code string.
 */
package promocode

import app.ride.payment.CreditType

class PromoCodeAndType(val type: CreditType, val code: String?)
