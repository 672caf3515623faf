/*
 * Request to start the PayPal flow from a host activity with a client token.
 */
package app.paypal

import androidx.fragment.app.FragmentActivity

data class StartPaypalFlow(val hostActivity: FragmentActivity, val clientToken: String)
