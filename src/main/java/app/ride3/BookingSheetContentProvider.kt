/*
 * Turns each RideState emitted by the knot into the bottom-sheet content binder to show, and
 * exposes that stream as stateStream. Starting always maps to FragmentSheetContent, while Ready
 * picks a binder from its booking step. The Destination step also depends on whether payment is
 * awaited. distinctUntilChanged drops an emission when the chosen binder equals the previous one,
 * so state changes within the same step do not reach subscribers.
 */
package app.ride3

import app.datepicker.BookingBottomSheetContent
import app.datepicker.ConnectionsBinder
import app.datepicker.FragmentBinder
import app.datepicker.FragmentSheetContent
import app.datepicker.LoungeSheetContent
import app.datepicker.OptionsSheetDelegate
import app.datepicker.SearchResultsBinder
import app.datepicker.TimeSelectionSheetContent
import de.halfbit.knot3.CompositeKnot as Knot
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import app.ride.BookingState
import app.ride.RideState
import app.ride.state.isAwaitingPayment
import io.reactivex.rxjava3.core.Observable

/**
 * The knot is not stored; it is only read once, to build the content stream.
 */
internal class BookingSheetContentProvider(
    knot: Knot<RideState>,
    private val timeSelectionContent: FragmentBinder,
    private val prebookingTimeContent: TimeSelectionSheetContent,
    private val originSelectionBottomSheetContent: LoungeSheetContent,
    private val destinationSelectionBottomSheetContent: LoungeSheetContent,
    private val fixedStationBottomSheetContent: OptionsSheetDelegate,
    private val optionsBottomSheetContent: BookingBottomSheetContent,
    private val offersBottomSheetContent: ConnectionsBinder,
    private val bookingBottomSheetContent: SearchResultsBinder,
) : PaymentMethodStateSource {

    /**
     * Built once at construction, so every read of stateStream returns this same observable chain.
     */
    private val content: Observable<Binder<SolroLioFragment>> = knot.state
        .map { state -> state.asContentForState() }
        .distinctUntilChanged()

    override val stateStream: Observable<Binder<SolroLioFragment>>
        get() = content

    private fun RideState.asContentForState(): Binder<SolroLioFragment> {
        return when (this) {
            is RideState.Starting -> FragmentSheetContent
            is RideState.Ready -> when(step) {
                is BookingState.Time -> timeSelectionContent
                is BookingState.PrebookingTime -> prebookingTimeContent
                is BookingState.Origin -> originSelectionBottomSheetContent
                is BookingState.Destination -> {
                    // A Ready state at the Destination step that is awaiting payment shows the
                    // fixed-station sheet instead of the normal destination picker.
                    if (isAwaitingPayment()) {
                        fixedStationBottomSheetContent
                    } else {
                        destinationSelectionBottomSheetContent
                    }
                }
                is BookingState.Options -> optionsBottomSheetContent
                is BookingState.Offers -> offersBottomSheetContent
                is BookingState.Booking -> bookingBottomSheetContent
            }
        }
    }
}
