package money

/**
 * An amount in the currency's minor unit (cents), with its ISO currency code.
 */
data class Money(
    val amount: Int,
    val currency: String,
) {
    val value: Int get() = amount
    fun isZero(): Boolean = amount == 0
    operator fun plus(other: Money): Money = Money(amount + other.amount, currency)
}
