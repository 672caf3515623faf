/*
 * Returns a new ContactFragment on each call, typed as Fragment.
 */
package app.contact

import androidx.fragment.app.Fragment

object ContactFragmentFactory {
    fun create(): Fragment = ContactFragment()
}
