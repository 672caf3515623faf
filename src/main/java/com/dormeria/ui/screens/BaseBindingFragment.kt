/*
 * Inflates a view binding through a subclass-supplied inflater and holds it only from onCreateView
 * until onDestroyView. When the view is created, it sets up toolbar back navigation, makes the
 * root consume touches, sets elevation on Android 10, and then calls the accessibility hook. It
 * keeps at most one Snackbar, and each new one dismisses the previous. Extension helpers hand Flow
 * and RxJava streams to observers owned by this fragment.
 */
package com.dormeria.ui.screens

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import dialogs.observe
import dialogs.observeSingle
import kotlinx.coroutines.flow.Flow
import icons.Icons
import resources.StringRes
import text.TextRef
import ui.bottomsheet.makeSnackbarForFragment

abstract class BaseBindingFragment<B : ViewBinding> : Fragment(), DrawerLayoutAware ,
    DisabledStrategiesAware {

    private var _binding: B? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: B get() = _binding!!

    private var snackbar: Snackbar? = null

    protected open val toolbar: Toolbar? = null

    protected abstract val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = viewBindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The Snackbar and binding are released before super so that nothing keeps the destroyed
        // view hierarchy reachable.
        dismissSnackbar()
        snackbar = null
        _binding = null
        super.onDestroyView()
    }

    protected open fun onSetupAccessibility() {
        // no-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.let { setupBackNavigation(it) }
        preventClicksOnUnderlyingViews(view)
        applyElevationFixForAndroid10(view)
        onSetupAccessibility()
    }

    private fun setupBackNavigation(toolbar: Toolbar) {
        // The back icon appears only when the parent's child fragment manager has back stack
        // entries. requireParentFragment throws if this fragment is not nested in another
        // fragment.
        if (requireParentFragment().childFragmentManager.backStackEntryCount > 0) {
            toolbar.setNavigationIcon(Icons.back)
            toolbar.setNavigationContentDescription(StringRes.navigateBack)
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun preventClicksOnUnderlyingViews(view: View) {
        // Returning true consumes every touch on the root, so touches do not pass through to views
        // of fragments stacked beneath it.
        view.setOnTouchListener { _, _ -> true }
    }

    // On Android 10 only: elevation in dp grows with the parent's back stack depth
    private fun applyElevationFixForAndroid10(view: View) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // For example, two back stack entries give 3dp, which becomes 9px at a display density
            // of 3, using the system display metrics.
            ViewCompat.setElevation(
                view,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    requireParentFragment().childFragmentManager.backStackEntryCount + 1f,
                    Resources.getSystem().displayMetrics
                )
            )
        }
    }

    /**
     * Shows a Snackbar in this Fragment, dismissing the one shown before.
     *
     * [parentView] is the view the Snackbar is placed on, [anchorView] the view it is anchored to.
     */
    fun showSnackbar(
        text: TextRef,
        parentView: View? = view,
        anchorView: View? = null,
        actionText: TextRef? = TextRef.fromResource(StringRes.snackbarAction),
        onAction: (() -> Unit)? = null,
        duration: Int = Snackbar.LENGTH_INDEFINITE,
        isCancelable: Boolean = true,
        maxLines: Int = 2,
        title: TextRef? = null,
    ) {
        // Dismisses the previous Snackbar so only one is on screen at a time.
        dismissSnackbar()
        // When a title is given, the resolved title and text are joined with a newline, so "Saved"
        // and "Done" become "Saved\nDone", which fits the default of two lines.
        val shownText = title?.let { TextRef.ofString(it.resolve(requireContext()) + "\n" + text.resolve(requireContext())) } ?: text

        // The factory result is nullable; when it is null the field becomes null and nothing is
        // shown.
        snackbar = makeSnackbarForFragment(
            text = shownText,
            view = parentView,
            anchorView = anchorView,
            duration = duration,
            actionText = actionText,
            onAction = onAction,
            swipeToDismiss = isCancelable,
            maxLines = maxLines
        )?.apply {
            show()
        }
    }

    /**
     * Hands collection to the observe helper with this fragment as owner, so callers need not pass
     * the fragment.
     */
    protected fun <T> Flow<T>.observe(onEach: (T) -> Unit) = this@BaseBindingFragment.observe(this, onEach)

    protected fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.observe(onNext: (T) -> Unit) =
        dialogs.observe(this@BaseBindingFragment, this, onNext)

    fun io.reactivex.rxjava3.core.Completable.observeCompletable(onComplete: () -> Unit) =
        this@BaseBindingFragment.observeSingle(this, onComplete)

    /**
     * Shows [message] anchored to [anchor]; [onConsumed] runs once it is shown.
     */
    fun showSnackbar(
        message: TextRef,
        anchor: View?,
        insetAnchor: View?,
        onConsumed: () -> Unit,
        animate: Boolean = true,
        maxLines: Int = 2,
    ) {
        // Only the message, anchor and maxLines are forwarded, so the Snackbar uses the default
        // indefinite duration and default action text.
        showSnackbar(text = message, anchorView = anchor, maxLines = maxLines)
        // Called synchronously right after showSnackbar returns.
        onConsumed()
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }
}
