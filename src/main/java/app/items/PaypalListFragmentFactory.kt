/*
 * Creates the PayPal list screen without exposing its internal class.
 */
package app.items

import androidx.fragment.app.Fragment

object PaypalListFragmentFactory {
    fun createFragment(): Fragment = PaypalListFragment()
}
