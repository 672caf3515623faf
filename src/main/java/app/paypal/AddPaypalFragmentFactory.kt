package app.paypal

import com.dormeria.ui.screens.BaseBindingFragment

/**
 * Each call returns a new fragment; no instance is shared.
 */
fun create(): BaseBindingFragment<*> {
    return AddPaypalPaymentFragment()
}
