/*
 * Shows the location-permission rationale and closes itself once the flow ends. Button taps log
 * analytics events and forward to a view model built by PermissionRationaleViewModelFactory. The
 * fragment closes through navigator in two cases. One is when the view model emits on results. The
 * other is when an activity result carrying LOCATION_PERMISSION_REQUEST_CODE from the settings
 * resolution dialog reaches it.
 */
package app.permissions2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.DialogLocationScreen
import app.analytics.LocationGrantCtaTap
import app.analytics.LocationLaterCtaTap
import androidx.fragment.app.viewModels
import app.navigation.navigator
import app.tracking.AnalyticsFacade
import com.dormeria.databinding.FragmentPermissionBinding
import com.dormeria.ui.screens.BaseBindingFragment
import consent.ConsentStrategy
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams

/**
 * Fragment, which shows a permission rationale to the user.
 * The user can choose to grant permission or deny it.
 */
public class PermissionFragment : BaseBindingFragment<FragmentPermissionBinding>() {
    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    override val disabledStrategies: List<ConsentStrategy> = listOf(ConsentStrategy.TermsOfService)
    override val drawerLayoutEnabled: Boolean = false
    override val viewBindingInflater = FragmentPermissionBinding::inflate
    /**
     * The factory is a singleton object, so the producer returns it directly; viewModels keeps one
     * instance across configuration changes.
     */
    private val viewModel by viewModels<PermissionRationaleViewModel>(factoryProducer = {
        PermissionRationaleViewModelFactory
    })

    /**
     * Closes the fragment whenever the view model emits a result.
     */
    private fun observeResultsAndClose(viewModel: PermissionRationaleViewModel) {
        observe(viewModel.results) {
            navigator.close()
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Closes whatever resultCode says, so accepting or declining the settings change ends the
        // screen the same way.
        if (requestCode == DefaultPermissionRationaleViewModel.LOCATION_PERMISSION_REQUEST_CODE) {
            navigator.close()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
        }.attach()
        // The screen event is logged on every view creation, including after recreation.
        AnalyticsFacade.logEvent(DialogLocationScreen)
        binding.requestButton.setOnClickListener {
            AnalyticsFacade.logEvent(LocationGrantCtaTap)
            viewModel.requestPermission(requireActivity())
        }
        binding.laterButton.setOnClickListener {
            AnalyticsFacade.logEvent(LocationLaterCtaTap)
            viewModel.onLaterClicked()
        }

        // Subscribing here re-attaches after each view recreation; results emitted while no view
        // observes are dropped.
        observeResultsAndClose(viewModel)
    }

    public companion object {
        public fun newInstance(): PermissionFragment = PermissionFragment()
    }
}
