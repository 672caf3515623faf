package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment lookups and single-step transactions on a fragment manager's added fragments.
 */
object FragmentUtils {

    /**
     * The most recently added fragment, or null when none is added.
     */
    fun findTopFragment(fragmentManager: FragmentManager): Fragment? = fragmentManager.fragments.lastOrNull()

    /**
     * The first added fragment, or null when none is added.
     */
    fun findRootFragment(fragmentManager: FragmentManager): Fragment? = fragmentManager.fragments.firstOrNull()

    fun removeFragment(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }

    fun detachFragment(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commit()
    }
}
