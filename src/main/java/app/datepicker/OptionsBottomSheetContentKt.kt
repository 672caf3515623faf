/*
 * Binds a ride-options sheet to a SolroLioViewState: observers on the view state's Rx streams
 * write text, content descriptions, icons and visibility into views found by id, and rebuild a
 * Compose list of boolean options on every option-list emission. Toggling a switch logs an
 * analytics event and passes the option and its new value back through selectRideOption. Another
 * stream pushes a passenger editor fragment whose bundle result returns through setPassengers.
 * Click listeners on the same views log a tap event, then call a view-state action. Every
 * subscription goes into the caller's CompositeDisposable, so the bindings live as long as it
 * does.
 */
package app.datepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import app.analytics.DestinationCtaTap
import app.analytics.NextCtaTap
import app.analytics.OptionChange
import app.analytics.OptionDepartureCtaTap
import app.analytics.OriginCtaTap
import app.analytics.PassengerCtaTap
import app.compose.ScreenContainer as screenContainer
import app.di.R
import app.icons.R as IconsR
import app.logging.Logger
import app.logging.Severity
import app.map2.SolroLioFragment
import app.navigation.getNavigator
import app.sylavo.SylaVoFactory
import app.sylavo.R as SylaVoR
import app.rx.observe
import app.ride3.SolroLioViewState
import app.strings.R as StringsR
import text.TextRef
import colortheme.getThemeColors
import app.tracking.AnalyticsFacade
import app.ui.components.Switch
import app.util.setContentDescription
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.RideOption
import com.dormeria.ui.widgets.ProgressView
import extensions.setText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable private fun RideOptionContent(options: ImmutableList<RideOption>, onOptionChanged: (RideOption, Any) -> Unit) {
	Column(Modifier.background(MaterialTheme.colors.background)) {
		// Only boolean options are drawn; other option subclasses are skipped, so a list without
		// them renders an empty column.
		options.filterIsInstance<RideOption.BooleanRideOption>().forEach { option ->
			val onChange = remember(option) {
				{ checked: Boolean ->
					AnalyticsFacade.logEvent(OptionChange(option.id, checked))
					// The event is logged before the change is forwarded, so it is recorded
					// whatever the view state then does with it.
					onOptionChanged(option, checked)
				}
			}

			// A null option value is shown as unchecked.
			BooleanRideOptionContent(
				name = option.name,
				checked = option.value ?: false,
				iconRes = when (option.type) {
					RideOption.Type.BOOK_FOR_OTHERS -> SylaVoR.drawable.ic_book_for_others
					RideOption.Type.STORAGE -> IconsR.drawable.ic_storage
					// FALLBACK reuses the book-for-others icon; since this when is an expression,
					// adding a Type constant stops it compiling until a branch is given.
					RideOption.Type.FALLBACK -> SylaVoR.drawable.ic_book_for_others
				},
				onCheckedChange = onChange
			)
		}
	}
}

@Composable private fun BooleanRideOptionContent(
	name: String,
	checked: Boolean,
	iconRes: Int,
	onCheckedChange: (Boolean) -> Unit
) {
	Row(verticalAlignment = Alignment.CenterVertically) {
		Spacer(Modifier.width(16.dp))
		// The icon has no content description; the name text beside it carries the meaning.
		Icon(painterResource(iconRes), null, tint = getThemeColors().iconTint)
		Spacer(Modifier.width(32.dp))
		// Weight 1 lets the name take all leftover width, pushing the switch to the end of the
		// row.
		Text(
			text = name,
			modifier = Modifier.weight(1f),
			style = MaterialTheme.typography.body1
		)
		Switch(checked = checked, onCheckedChange = onCheckedChange)
		Spacer(Modifier.width(16.dp))
	}
}

@Suppress("unused")
fun bindViews(view: View, viewModel: SolroLioViewState) =
	bindClickListeners(view, viewModel)

@Suppress("unused")
fun bindFragmentViewModel(
	viewModel: SolroLioViewState,
	fragment: SolroLioFragment,
	disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
	view: View
) = bindViewModel(viewModel, fragment, disposables, view)

/**
 * Each observer runs independently; the view ids below must exist in the given layout, or the
 * first use of the missing view fails.
 */
@Suppress("LongMethod")
private fun bindViewModel(
	viewModel: SolroLioViewState,
	fragment: SolroLioFragment,
	disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
	view: View
) = with(view) {
	val origin = findViewById<TextView>(R.id.origin_text_view)
	val destination = findViewById<TextView>(R.id.destination_text_view)
	val time = findViewById<TextView>(R.id.time_text_view)
	val payment = findViewById<TextView>(R.id.payment_text_view)
	val extra = findViewById<ImageView>(R.id.extra_image_view)
	val container = findViewById<View>(R.id.options_layout)
	val composeContainer = findViewById<ComposeView>(R.id.options_compose_view)
	val progressView = findViewById<ProgressView>(R.id.progress_view)

	// The description wraps the shown text in a formatted resource, so screen readers hear it with
	// context.
	viewModel.errorMessage.observe(disposables) { error ->
		origin.setText(error)
		origin.setContentDescription(TextRef.fromResource(StringsR.string.origin_content_description, error))
	}
	viewModel.selectedOptionLabel.observe(disposables) { label ->
		destination.setText(label)
		destination.setContentDescription(TextRef.fromResource(StringsR.string.destination_content_description, label))
	}
	// The resolved string serves both as the visible text and as the content description.
	viewModel.priceStateAlt.observe(disposables) { priceStateAlt ->
		time.text = priceStateAlt.resolve(context).also(time::setContentDescription)
	}
	viewModel.priceState.observe(disposables) { priceState ->
		payment.text = priceState.resolve(context).also(payment::setContentDescription)
	}
	viewModel.confirmEnabled.observe(disposables) { enabled ->
		val iconRes = if (enabled) IconsR.drawable.ic_confirm_enabled else IconsR.drawable.ic_confirm_disabled
		extra.setImageResource(iconRes)
	}
	// Each emission replaces the whole composition, so the list always mirrors the latest options.
	viewModel.rideOptions.observe(disposables) { rideOptions ->
		composeContainer.setContent {
			screenContainer {
				// The second value is the Boolean from the switch, passed on as Any.
				RideOptionContent(rideOptions.toImmutableList()) { rideOption, option ->
					viewModel.selectRideOption(rideOption, option)
				}
			}
		}
	}
	// A fresh editor fragment is built per emission; the result listener is set before the push so
	// a result cannot arrive unhandled, and it replaces any earlier listener on the same key.
	viewModel.rideOptionsState.observe(disposables) { editPassengerArguments ->
		val sylaVoFragment = SylaVoFactory.createFragment(
			editPassengerArguments.passengers,
			editPassengerArguments.constraints
		)

		fragment.setFragmentResultListener("passenger-options-bundle") { _, bundle ->
			when (val bundlePassengers =
				bundle.getSerializable("passenger-options-passengers")) {
				is List<*> -> viewModel.setPassengers(bundlePassengers.filterIsInstance<Passenger>())

				else -> {
					// A missing or non-list value is only logged; the severity check avoids
					// building the message when errors are not logged.
					if (Logger.isLoggable(Severity.ERROR)) {
						Logger.error(
							"OptionsBottomSheetContent",
							"Invalid type in bundle: ${bundlePassengers?.javaClass?.name}",
							null
						)
					}
				}
			}
		}
		// Elements of a list that are not Passenger instances are dropped by the filter above
		// before setPassengers.
		fragment.getNavigator().push(sylaVoFragment)
	}
	viewModel.rideOptionsAvailability.observe(disposables) { available ->
		container.visibility = if (available) View.VISIBLE else View.GONE
	}
	viewModel.loadingState.observe(disposables) { progressVisible ->
		progressView.setText(TextRef.fromResource(StringsR.string.progress_loading))
		// The loading text is reset on every emission, visible or not.
		progressView.visibility = if (progressVisible) View.VISIBLE else View.GONE
	}
	// Makes the with block, and so the function, return Unit rather than the last observe result.
	Unit
}

/**
 * Each listener logs its analytics event first, then calls one view-state action.
 */
private fun bindClickListeners(view: View, viewModel: SolroLioViewState) {
	view.findViewById<View>(R.id.origin_text_view).setOnClickListener {
		AnalyticsFacade.logEvent(OriginCtaTap)
		viewModel.refreshRideOptions()
	}
	view.findViewById<View>(R.id.destination_text_view).setOnClickListener {
		AnalyticsFacade.logEvent(DestinationCtaTap)
		viewModel.confirmRideOptions()
	}
	view.findViewById<View>(R.id.time_text_view).setOnClickListener {
		AnalyticsFacade.logEvent(OptionDepartureCtaTap)
		viewModel.clearRideOptions()
	}
	view.findViewById<View>(R.id.payment_text_view).setOnClickListener {
		AnalyticsFacade.logEvent(PassengerCtaTap)
		viewModel.retrySolroLio()
	}
	view.findViewById<View>(R.id.next_button).setOnClickListener {
		AnalyticsFacade.logEvent(NextCtaTap)
		viewModel.dismissRideOptions()
	}
}
