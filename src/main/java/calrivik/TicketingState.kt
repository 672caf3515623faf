/*
 * State for a ticketing screen: Init before anything loads, then Ready, whose payment option is
 * derived from its methods and selection.
 */
package calrivik

sealed interface TicketingState {
    /**
     * Reads as Init or (Ready and isLoading), since && binds tighter than ||.
     */
    val TicketingState.isInitOrLoading: Boolean
        get() = this is Init || this is Ready && isLoading

    data object Init : TicketingState

    data class Ready(
        val isLoading: Boolean,
        val tickets: List<TicketingProductDisplayModel>,
        val paymentMethods: List<PaymentMethodInfo>,
        val selectedPaymentMethod: SelectedPaymentMethod?,
        val selectedTicketingProductSlug: String?,
    ) : TicketingState {
        // Derived from the available methods; not part of equals/hashCode/toString.
        val paymentOption = when {
            paymentMethods.isEmpty() -> PaymentOption.None
            paymentMethods.size == 1 -> PaymentOption.One(paymentMethods[0].paymentTypeName)
            // With several methods and none selected, the first method's name is used; for
            // example, two methods and a null selection give More with the first name.
            selectedPaymentMethod == null ->
                PaymentOption.More(paymentMethods[0].paymentTypeName)

            else ->
                PaymentOption.More(selectedPaymentMethod.paymentMethodTypeName)
        }
    }
}
