/*
 * Creates a fresh ManageAccountFragment for callers that only need a Fragment.
 */
package account.manage

import androidx.fragment.app.Fragment

object ManageAccountFragmentFactory {
    fun create(): Fragment {
        return ManageAccountFragment()
    }
}
