package app.payment

interface PaymentMethodResetter {
    /**
     * Drops the chosen payment method, so the next booking starts without one.
     */
    fun reset()
}
