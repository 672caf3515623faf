/*
 * Request to finish a PayPal flow, carrying the host activity and client token.
 */
package app.paypal

import androidx.fragment.app.FragmentActivity

data class TryCompletePaypalFlow(val hostActivity: FragmentActivity, val clientToken: String)
