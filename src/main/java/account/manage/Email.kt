/*
 * Holds an email address with a flag saying whether it is confirmed.
 */
package account.manage

internal data class Email(
    val address: String,
    val confirmed: Boolean,
)
