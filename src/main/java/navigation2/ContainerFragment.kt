/*
 * Hosts a stack of child fragments in one container view and carries out FragmentNavigator
 * requests on it. Destinations become fragments through the activity's factory and are added over
 * the current top, which is hidden unless it is a RideStatusFragment. Each addition gets its own
 * back stack entry. Each back stack change refreshes the activity's drawer lock from the new top
 * fragment.
 */
package navigation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.booking.state.Destination
import app.bootstrap.LayoutResIds
import app.bootstrap.StringResIds
import extensions.ArgumentProperty
import app.extensions.findRootFragment
import app.extensions.findTopFragment
import extensions.hide
import app.extensions.prepareForPopToRoot
import app.extensions.prepareForPush
import app.navigation.navigator
import app.workflow.FragmentAnimations
import app.workflow.applyAnimations
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.screens.DrawerLayoutAware
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.ride.status.RideStatusFragment

class ContainerFragment :
    Fragment(),
    FragmentNavigator,
    Dismissible,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Set through ArgumentProperty and read in onCreate to build the first child, so create must
     * set it before the fragment is added.
     */
    private var destination: Destination by ArgumentProperty()

    companion object {
        fun create(destination: Destination) = ContainerFragment().also {
            it.destination = destination
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutResIds.fragmentContainer, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this)
        // Runs only on first creation, because after recreation the child manager restores its own
        // fragments, and adding again would duplicate the root.
        if (savedInstanceState == null) {
            val fragment = getNavigator().create(destination)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(StringResIds.fragmentContainer, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        childFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun replaceWithDestination(destination: Destination) {
        val fragment = getNavigator().create(destination)
        fragment.attachDestination(destination)
        replaceFragment(fragment)
    }

    override fun pushDestination(destination: Destination) {
        val fragment = getNavigator().create(destination)
        fragment.attachDestination(destination)
        pushFragment(fragment)
    }

    override fun popToRoot() {
        val lastFragment = childFragmentManager.findRootFragment()
        if (lastFragment != null) {
            // Notifies the root child before the pop; popBackStack without arguments is
            // asynchronous and removes only the top entry.
            lastFragment.prepareForPopToRoot()
        }
        childFragmentManager.popBackStack()
    }

    override fun pushFragment(fragment: Fragment) {
        val topFragment = childFragmentManager.findTopFragment()
        if (topFragment != null) {
            topFragment.prepareForPush()
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.applyAnimations(FragmentAnimations.forward())
        // Example: with stack [A], pushing B hides A, adds B and records one entry, so Back
        // removes B and reverses the hide. A RideStatusFragment on top stays visible under B.
        transaction.popIfMatching { it !is RideStatusFragment }
        transaction.add(StringResIds.fragmentContainer, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun replaceFragment(fragment: Fragment) {
        // Pops synchronously so the fragment beneath is already current when popIfMatching runs;
        // with stack [A, B], replacing with C leaves A hidden and C on top.
        childFragmentManager.popBackStackImmediate()
        val transaction = childFragmentManager.beginTransaction()
        transaction.applyAnimations(FragmentAnimations.forward())
        transaction.popIfMatching { it !is RideStatusFragment }
        transaction.add(StringResIds.fragmentContainer, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onBackStackChanged() {
        // Nothing is updated if no child fragments remain.
        val currentTopFragment = childFragmentManager.fragments.lastOrNull() ?: return
        // The host activity must be MainActivity or the cast throws; a top fragment that is not
        // DrawerLayoutAware is passed as null.
        with(requireActivity() as MainActivity) {
            updateDrawerLock(currentTopFragment as? DrawerLayoutAware)
            binding.drawerMenu.binding.versionTextView.hide()
        }
    }

    override fun isDismissible(): Boolean {
        val fragment = childFragmentManager.findFragmentById(StringResIds.fragmentContainer)
        if (fragment is Dismissible && fragment.isDismissible()) {
            return true
        }
        // Both paths return true; when the container's fragment does not handle dismissal, the app
        // navigator moves up instead.
        navigator.navigateUp()
        return true
    }

    /**
     * Hands the current fragment to this transaction when it matches [predicate].
     */
    private fun FragmentTransaction.popIfMatching(
        predicate: (Fragment) -> Boolean,
    ) {
        // Hide keeps the fragment added, so popping this transaction's back stack entry shows it
        // again.
        val topFragment = getCurrentFragment()
        if (topFragment != null && predicate(topFragment)) {
            hide(topFragment)
        }
    }

    /**
     * Returns the last fragment in the child list while this container has a view; it returns null
     * when there is no view or the list is empty.
     */
    fun getCurrentFragment(): Fragment? {
        val fragments = childFragmentManager.fragments
        for (iterator in fragments.size - 1 downTo 0) {
            val currentFragment = fragments[iterator]
            return if (view != null) {
                currentFragment
            } else {
                null
            }
        }
        return null
    }
}
