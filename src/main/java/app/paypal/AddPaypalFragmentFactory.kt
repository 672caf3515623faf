/*
 * Returns a new add-PayPal screen, typed only as its base fragment class.
 */
package app.paypal

import com.dormeria.ui.screens.BaseBindingFragment

object AddPaypalFragmentFactory {
    fun create(): BaseBindingFragment<*> {
        return AddPaypalPaymentFragment()
    }
}
