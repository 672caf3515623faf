package app.paypal

import androidx.fragment.app.FragmentActivity

/**
 * Asks for a new PayPal client token; the activity is kept to start the flow once it arrives.
 */
data class GetClientToken(val hostActivity: FragmentActivity)
