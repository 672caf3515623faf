/*
 * Holds one optional row per payment method; a null field means that method is absent, and
 * PaymentListAdapter leaves it out.
 */
package payment

data class PaymentItems(
        val sepaItem: PaymentListItem? = null,
        val cardsItem: PaymentListItem? = null,
        val passesItem: PaymentListItem? = null,
        val creditItem: PaymentListItem? = null,
        val paypalItem: PaymentListItem? = null,
        val selvaTecAccount: PaymentListItem? = null,
)
