/*
 * Supplies the add-card screen, always as an AddStripeCreditCardFragment instance.
 */
package payment.addcard

import com.dormeria.ui.screens.BaseBindingFragment

object AddCreditCardScreenFactory {
    fun createFragment(): BaseBindingFragment<*> = AddStripeCreditCardFragment()
}
