/*
 * Shows a bookings screen as a ViewPager2 with active and past tabs, plus a third failed-payments
 * tab that is added when the view model's state asks for it. On view creation the pager and
 * adapter are set up first, because the state observer reads the lateinit adapter. If the
 * navigateToFailedPayment argument is set, the screen then jumps to the new tab. A fragment result
 * under "requestKey" from the failed-payments page removes that tab again. Tab selections and back
 * presses are logged to analytics.
 */
package ixvilin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.IxviLinActiveTapbarTap
import app.analytics.IxviLinBackCtaTap
import app.analytics.FinishedIxviLinTapbarTap
import app.analytics.OutstandingTapbarTap
import extensions.ArgumentProperty
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.navigation.getNavigator
import resources.StringRes
import app.ride.payment.ChargeStatus as RideListType
import app.tracking.AnalyticsFacade
import failedpayment.newInstance as failedPaymentsFragment
import ixvilin.list.BookingListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormeria.feature.ixvilin.databinding.FragmentIxviLinBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe

internal class IxviLinFragment :
    BaseBindingFragment<FragmentIxviLinBinding>(),
    Dismissible {

    /**
     * viewModels scopes the instance to this fragment, so the factory runs only when no instance
     * exists yet for this scope.
     */
    private val viewModel: BookingsViewModel by viewModels { BookingsViewModelFactory() }

    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter

    /**
     * This is set only through newInstance, and it is read when a state with failed payments
     * arrives.
     */
    private var navigateToFailedPayment by ArgumentProperty<Boolean>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentIxviLinBinding =
        FragmentIxviLinBinding::inflate

    override val toolbar: Toolbar
        get() = binding.toolbarLayout.toolbar.apply {
            // The title is set again on every access to toolbar.
            setTitle(getString(StringRes.ixviLinTitle))
        }

    override fun isDismissible(): Boolean {
        AnalyticsFacade.log(IxviLinBackCtaTap)
        // Back navigation is done here before returning true.
        getNavigator().back()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edgeToEdgeHelper = EdgeToEdgeHelper(requireActivity().window)
        // The app bar takes the top insets and the root view takes the bottom insets, and both are
        // registered before start().
        edgeToEdgeHelper.fit(binding.appBarLayout) { FitParams.Top }
        edgeToEdgeHelper.fit(view) { FitParams.Bottom }
        edgeToEdgeHelper.start()
        setupViewPager()
        observeState(viewModel)
    }

    private fun setupViewPager() {
        sectionsPagerAdapter = SectionsPagerAdapter(this)
        // The key must match the one passed to failedPaymentsFragment in createFragment. The
        // listener is tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "requestKey",
            this,
            ::onChildFragmentResult,
        )
        binding.viewPager.adapter = sectionsPagerAdapter

        // The mediator builds one tab per adapter page through configureTab. When the adapter
        // reports an insert or removal, the tabs are rebuilt, so the third tab follows pageCount.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.configureTab(position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    /**
     * The request key and bundle are ignored: any result drops the third page and scrolls back to
     * the first.
     */
    private fun onChildFragmentResult(requestKey: String, bundle: Bundle) {
        sectionsPagerAdapter.removeFailedPaymentsTab()
        binding.viewPager.setCurrentItem(0, true)
    }

    private fun TabLayout.Tab.configureTab(position: Int) {
        // These positions must match createFragment: 0 is active, 1 is past, 2 is failed payments.
        when (position) {
            0 -> setText(StringRes.activeTab)
            1 -> setText(StringRes.pastTab)
            2 -> setText(StringRes.failedPaymentsTab)
            else -> error("Invalid position requested: $position")
        }
    }

    private fun observeState(viewModel: BookingsViewModel) {
        observe(viewModel.state) { state ->
            if (state.showFailedPayments) {
                // addFailedPaymentsTab runs first, so the tab is added even when navigation is
                // off. It returns true only on the 2→3 change, so repeated true states do not jump
                // again. A recreated view gets a new adapter with 2 pages, so the jump can happen
                // once more.
                val shouldNavigateToFailedPaymentsTab =
                    sectionsPagerAdapter.addFailedPaymentsTab() && navigateToFailedPayment
                if (shouldNavigateToFailedPaymentsTab) {
                    binding.viewPager.setCurrentItem(2, false)
                }
            }
        }
    }

    /**
     * Holds 2 pages or, after addFailedPaymentsTab, 3 pages.
     */
    internal class SectionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        // 2 pages by default; a third page shows failed payments when there are any.
        private var pageCount: Int

        init {
            pageCount = 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> BookingListFragment.newInstance(RideListType.ACTIVE)
                1 -> BookingListFragment.newInstance(RideListType.PAST)
                2 -> failedPaymentsFragment("requestKey")
                else -> error("No Fragment defined for ViewPager position $position")
            }
        }

        override fun getItemCount(): Int = pageCount

        fun addFailedPaymentsTab(): Boolean {
            // This makes repeated calls a no-op, and false tells the caller that no tab was
            // inserted.
            if (pageCount == 3) return false
            pageCount = 3
            notifyItemInserted(2)
            return true
        }

        fun removeFailedPaymentsTab() {
            // The count is reset to 2 and position 2 is reported as removed, whatever the current
            // count is.
            pageCount = 2
            notifyItemRemoved(2)
        }
    }

    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Each of the three pages logs its own event, and other positions log nothing.
            when (tab.position) {
                0 -> AnalyticsFacade.log(IxviLinActiveTapbarTap)
                1 -> AnalyticsFacade.log(FinishedIxviLinTapbarTap)
                2 -> AnalyticsFacade.log(OutstandingTapbarTap)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) { /* unused */ }

        override fun onTabReselected(tab: TabLayout.Tab) { /* unused */ }
    }

    companion object {

        /**
         * The flag is stored before the fragment is returned, so it is already in place when
         * onViewCreated observes state.
         */
        fun newInstance(navigateToFailedPayment: Boolean): IxviLinFragment {
            val instance = IxviLinFragment()
            instance.navigateToFailedPayment = navigateToFailedPayment
            return instance
        }
    }
}
