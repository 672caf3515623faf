/*
 * Wires the lounge sheet's primary and secondary call-to-action buttons to a BookingEditView. Taps
 * log an analytics event picked by lounge, then clear or submit the search. View-model streams set
 * the buttons' text, colour and enabled state. Every subscription in bindViewModel goes into the
 * passed DisposableBag, so disposing that bag ends them. Each searchArgs emission registers a
 * fragment result listener before it navigates to the search screen, so the LocationSelection that
 * comes back reaches selectOption.
 */
package app.datepicker

import android.view.View
import android.widget.TextView
import app.analytics.DestinationNextCtaTapEvent
import app.analytics.OriginNextCtaTapEvent
import app.analytics.SetRouteDestinationFormTap
import app.analytics.SetRouteOriginFormTap
import app.tracking.logEvent
import app.booking.state.SearchDestination
import app.logging.Logger
import app.logging.Severity
import app.map2.SolroLioFragment
import app.navigation.getNavigator
import app.rx.observe
import app.ride3.BookingEditView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import com.dormeria.domain.ride.models.Lounge
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import location.LocationSource.LocationSelection
import solrolio.R

/**
 * The listeners capture lounge, so the same layout sends departure or arrival analytics depending
 * on which lounge it was bound with.
 */
internal fun bindLounge(view: View, viewModel: BookingEditView, lounge: Lounge) {
    view.findViewById<View>(R.id.ridehail_lounge_cta_primary).setOnClickListener { onPrimaryClick(lounge, viewModel, it) }
    view.findViewById<View>(R.id.ridehail_lounge_cta_secondary).setOnClickListener { onSecondaryClick(lounge, viewModel, it) }
}

internal fun bindViewModel(
    viewModel: BookingEditView,
    disposables: DisposableBag,
    view: View,
    fragment: SolroLioFragment,
) {
    val secondaryCta = view.findViewById<TextView>(R.id.ridehail_lounge_cta_secondary)
    val primaryCta = view.findViewById<View>(R.id.ridehail_lounge_cta_primary)
    // Error messages overwrite the secondary button's label, resolved against the view's context.
    viewModel.errorMessage.observe(disposables) { secondaryCta.text = it.resolve(view.context) }
    viewModel.isSearching.observe(disposables) { secondaryCta.isEnabled = it }
    viewModel.passengerCount.observe(disposables) {
        // The emitted passengerCount value is used as a colour resource id and resolved with no
        // theme.
        secondaryCta.setTextColor(ResourcesCompat.getColor(view.resources, it, null))
    }
    viewModel.isEditable.observe(disposables) { primaryCta.isEnabled = it }
    // The listener is registered before navigateForward so the search screen's result is not
    // missed. Each new emission registers again under the same key, which replaces the earlier
    // listener.
    viewModel.searchArgs.observe(disposables) { searchArgs ->
        fragment.setFragmentResultListener("search-fragment-bundle") { _, bundle ->
            val returnValue = bundle.getSerializable("search-fragment-location")
            // Any other type, or a missing value (null), is only logged, and only when ERROR is
            // loggable; the selection stays unchanged.
            if (returnValue is LocationSelection) {
                viewModel.selectOption(returnValue)
            } else if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    "LocationSelectionBottomSheetContent",
                    "Invalid type of serializable: ${returnValue?.javaClass?.simpleName}",
                    null,
                )
            }
        }
        fragment.getNavigator().navigateForward(SearchDestination(lounge = searchArgs.lounge, locationName = searchArgs.searchAddress))
    }
}

private fun onPrimaryClick(lounge: Lounge, viewModel: BookingEditView, @Suppress("UNUSED_PARAMETER") view: View) {
    // The when is exhaustive over Lounge, so a new Lounge value will not compile until it is given
    // an event here and in onSecondaryClick.
    val event = when (lounge) {
        Lounge.Departure -> OriginNextCtaTapEvent
        Lounge.Arrival -> DestinationNextCtaTapEvent
    }
    logEvent(event)
    viewModel.clearSearch()
}

private fun onSecondaryClick(lounge: Lounge, viewModel: BookingEditView, @Suppress("UNUSED_PARAMETER") view: View) {
    val event = when (lounge) {
        Lounge.Departure -> SetRouteOriginFormTap
        Lounge.Arrival -> SetRouteDestinationFormTap
    }
    logEvent(event)
    viewModel.submitSearch()
}
