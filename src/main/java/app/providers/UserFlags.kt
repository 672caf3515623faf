/*
 * Three optional user consent flags, each null unless given a value.
 */
package app.providers

data class UserFlags(
    val termsAccepted: Boolean? = null,
    val minimumAgeConfirmed: Boolean? = null,
    val analyticsTracking: Boolean? = null
)
