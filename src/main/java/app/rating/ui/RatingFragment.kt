package app.rating.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.RatingCancelCtaTap
import app.analytics.RatingIndividualFilled
import app.analytics.RatingIndividualUnfilled
import app.analytics.RatingScreen
import app.analytics.RatingSubmitCtaTap
import optional.toOptional
import app.navigation.getNavigator
import app.tracking.AnalyticsFacade
import extensions.ArgumentProperty
import extensions.onTextChanged
import app.ui.extensions.setReferencedViewsEnabled
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.util.makeFocusable
import com.dormeria.domain.ride.models.RatingArgs
import com.dormeria.feature.ride.rating.databinding.FragmentRatingBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import java.util.Optional

/**
 * Rating screen: rating changes from the recycler, comment text, and close and submit taps go to
 * RatingViewModel, whose streams control enabled state, snackbars, analytics and leaving the
 * screen. When a play store rating event passes through, navigation up waits for the in-app review
 * flow to finish.
 */
class RatingFragment : BaseBindingFragment<FragmentRatingBinding>(), Dismissible {

    private var args: RatingArgs by ArgumentProperty()

    /**
     * The factory reads args when viewModel is first used, so args must be set through newInstance
     * before that.
     */
    private val viewModel: RatingViewModel by viewModels { RatingViewModelFactory(args) }

    /**
     * The lambda reads viewModel only when a rating changes, so building the adapter with the
     * fragment does not create the view model.
     */
    private val adapter =
        RatingAdapter(onRatingChanged = { criteria, rating -> viewModel.setRating(criteria, rating) })

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRatingBinding =
        FragmentRatingBinding::inflate

    /**
     * Dismissal is always allowed, after the same close call that the bin icon makes.
     */
    override fun isDismissible(): Boolean {
        viewModel.close()
        return true
    }
    /**
     * Scoped to this fragment and first created in onAttach, where setReviewFlow is called.
     */
    private val sharedViewModel: ReviewViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory).get(ReviewViewModel::class.java)
    }

    private var reviewManager: com.google.android.play.core.review.ReviewManager? = null

    /**
     * Subscription that is waiting for the review flow. It is disposed in onDestroyView, so
     * navigateUp does not run after the view is gone.
     */
    private var pendingDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val newReviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context)
        // Single.create defers its block, so the review info request runs only when something
        // subscribes to this single, not here.
        sharedViewModel.setReviewFlow(newReviewManager.requestReviewFlowSingle())
        this.reviewManager = newReviewManager
    }

    override fun onDestroyView() {
        // Dispose runs before super tears down the view, which stops a late callback from
        // navigating.
        pendingDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onSetupAccessibility() {
        binding.rideFinishedTextView.makeFocusable()
        // The text is made focusable first so that the focused event can move accessibility focus
        // onto it.
        binding.rideFinishedTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
            applyLightSystemBars()
        }
        AnalyticsFacade.logEvent(RatingScreen)

        setupRecycler()
        observeViewModel(viewModel)
        setupListeners()
    }

    private fun navigateUp() {
        getNavigator().navigateUp()
    }

    private fun setupListeners() {
        binding.binIcon.setOnClickListener { onCloseClicked(it) }
        binding.submit.setOnClickListener { onSubmitClicked(it) }
        binding.commentTextInput.onTextChanged { viewModel.setComment(it.toString()) }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        AnalyticsFacade.logEvent(RatingCancelCtaTap)
        viewModel.close()
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Null or blank text counts as unfilled. For example, "  " logs RatingIndividualUnfilled.
        if (binding.commentTextInput.text?.isBlank() == false) {
            AnalyticsFacade.logEvent(RatingIndividualFilled)
        } else {
            AnalyticsFacade.logEvent(RatingIndividualUnfilled)
        }
        // Logged on every submit, after the filled or unfilled event.
        AnalyticsFacade.logEvent(RatingSubmitCtaTap)
        viewModel.submit()
    }

    private fun observeViewModel(ratingViewModel: RatingViewModel) {
        observe(ratingViewModel.playStoreRatingEvents) {
            // The review flow is used only when the event passes through and onAttach has set
            // reviewManager. Otherwise the screen goes up at once.
            if (it.passThrough() && reviewManager != null) {
                // Navigation up waits until the flow's callback runs. The result is kept so that
                // onDestroyView can call dispose() on it.
                pendingDisposable = sharedViewModel.launchReviewFlow(reviewManager!!, requireActivity())
                    .subscribe { navigateUp() }
            } else {
                navigateUp()
            }
        }
        observe(ratingViewModel.loading) {
            // While loading is true, the grouped rating controls are disabled.
            binding.ratingControlsGroup.setReferencedViewsEnabled(!it)
        }
        observe(ratingViewModel.ratings, adapter::setData)
        observe(ratingViewModel.errorMessages) {
            this.showSnackbar(it)
        }
        observe(ratingViewModel.navigationEvents) {
            // Navigation events are only logged here. Leaving the screen comes from
            // playStoreRatingEvents.
            AnalyticsFacade.logEvent(it)
        }
    }

    // Wraps the review info request in a single that emits an optional review info.
    private fun com.google.android.play.core.review.ReviewManager.requestReviewFlowSingle(): io.reactivex.rxjava3.core.Single<Optional<com.google.android.play.core.review.ReviewInfo>> = io.reactivex.rxjava3.core.Single.create { emitter ->
        requestReviewFlow().apply {
            // A successful result is wrapped in an Optional before the single emits it.
            addOnSuccessListener { emitter.onSuccess(it.toOptional()) }
            addOnFailureListener {
                // tryOnError does not forward the error to RxJava's global handler if the
                // subscriber is already disposed.
                emitter.tryOnError(it)
            }
        }
    }

    private fun setupRecycler() {
        // The header is selected whenever the content can scroll up, meaning it is not at the top.
        // At scroll position 0 it is false.
        binding.ratingContent.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.rideFinishedTextView.isSelected = binding.ratingContent.canScrollVertically(-1)
        }
        binding.recycler.adapter = adapter
    }

    companion object {
        fun newInstance(ratingArgs: RatingArgs): RatingFragment {
            // args is written before the fragment is added, so it is stored in the arguments
            // before onAttach and viewModel use it.
            return RatingFragment().apply { args = ratingArgs }
        }
    }
}
