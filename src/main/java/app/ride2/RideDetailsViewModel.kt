/*
 * Turns the ride stream from rideObserver into detail rows for display, plus a cancellable flag, a
 * refresh signal and a stream of ride ids. Every public stream is derived from the single
 * rideResponseLazy source, which reads rideId when it is first evaluated, so rideId must be
 * assigned before any stream is first accessed. Each ride emission is rebuilt into a new list of
 * rows by the private create functions. refresh() pushes into refreshSubject, which rideIdState
 * pairs with the latest ride.
 */
package app.ride2

import androidx.lifecycle.ViewModel
import app.bootstrap.DimenResIds
import icons.Icons
import money.Money
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import app.payment2.toPaymentMethod
import observer.RideObserver
import resources.StringRes
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.RideFare
import com.dormeria.lib.api.models.rideFare
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef

internal class RideDetailsViewModel(
    private val rideObserver: RideObserver,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
) : ViewModel() {

    /**
     * Must be set before the first access to any stream below; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rideId: String

    private val refreshSubject = PublishSubject.create<Unit>()

    private val rideResponseLazy: Observable<ApiRideResponse> by lazy {
        rideObserver.observe(rideId)
    }

    /**
     * Rows always appear in the order booking, fare, passengers, tip, wheelchair. A builder that
     * returns null drops its row, and only the passenger row is always present. For example, a
     * ride with no booking code and no tip yields three rows when the fare is known and one
     * passenger uses a wheelchair.
     */
    val rideItems: Observable<List<RideDetailsItem>> by lazy {
        rideResponseLazy.map { rideResponse ->
            buildList {
                createBookingItem(rideResponse)?.let(::add)
                createFareItem(rideResponse)?.let(::add)
                createPassengerItem(rideResponse)?.let(::add)
                createTipItem(rideResponse)?.let(::add)
                createWheelchairItem(rideResponse)?.let(::add)
            }
        }
    }

    val refreshState: Observable<Unit> by lazy {
        // Discards the ride contents and emits Unit once for every ride update.
        rideResponseLazy.map {}
    }

    val cancellableState: Observable<Boolean> by lazy {
        rideResponseLazy.map { it.cancellable }
    }

    // Emits the id of the latest ride each time a refresh is requested.
    val rideIdState: Observable<String> by lazy {
        // withLatestFrom ignores refresh requests made before the ride stream has emitted
        // anything, so an early refresh() produces no id.
        refreshSubject.withLatestFrom(rideResponseLazy).map { it.second.id }
    }

    fun refresh() = refreshSubject.onNext(Unit)

    private fun createBookingItem(response: ApiRideResponse) = response.booking?.code?.let {
        RideDetailsItem(
            icon = Icons.booking,
            primaryText = TextRef.ofResId(StringRes.bookingCode),
            secondaryText = TextRef.ofString(it),
        )
    }

    private fun createPassengerItem(response: ApiRideResponse) = RideDetailsItem(
        icon = Icons.passengers,
        primaryText = TextRef.ofResId(StringRes.passengers),
        secondaryText = TextRef.ofString(response.passengers.size.toString()),
    )

    /**
     * An Unknown fare yields no fare row. A Paid fare shows the payment method as primary text and
     * the amount as secondary text, while the other cases show only their primary text.
     */
    private fun createFareItem(response: ApiRideResponse) = when (val fare = response.rideFare()) {
        RideFare.Unknown -> null
        RideFare.Pending -> RideDetailsItem(
            icon = Icons.fare,
            primaryText = TextRef.ofResId(StringRes.farePending),
            secondaryText = TextRef.EMPTY,
        )

        RideFare.NotCalculated -> RideDetailsItem(
            icon = Icons.fare,
            primaryText = TextRef.ofResId(StringRes.fareNotCalculated),
            secondaryText = TextRef.EMPTY,
        )

        is RideFare.Money -> {
            val fareDescription = formatFare(
                formatMoney = formatMoneyAction,
                amount = fare.amount,
                currency = fare.currency,
                type = fare.type,
            )
            RideDetailsItem(
                icon = Icons.fare,
                primaryText = fareDescription,
                secondaryText = TextRef.EMPTY,
            )
        }

        is RideFare.Paid -> {
            // A payment method that toPaymentMethod cannot convert falls back to empty text
            // instead of dropping the row.
            val paymentMethod = fare.paymentMethod.toPaymentMethod()?.let(formatPaymentMethodAction::mapPaymentMethod) ?: TextRef.EMPTY
            val fareDescription = formatFare(
                formatMoney = formatMoneyAction,
                amount = fare.amount,
                currency = fare.currency,
                type = fare.type,
            )
            RideDetailsItem(
                icon = Icons.fare,
                primaryText = paymentMethod,
                secondaryText = fareDescription,
            )
        }
    }

    /**
     * A ride with no tip yields no tip row.
     */
    private fun createTipItem(response: ApiRideResponse): RideDetailsItem? = response.tip?.let {
        val amount = formatMoneyAction.format(
            amount = Money(it.amount.amount, it.amount.currency),
        )
        RideDetailsItem(
            icon = DimenResIds.dimenFive,
            primaryText = TextRef.ofResId(StringRes.tip),
            secondaryText = amount,
        )
    }

    // Counts passengers whose first "wheelchair" option is set to true.
    private fun createWheelchairItem(response: ApiRideResponse) = response.passengers
        .count { selection -> selection.options.firstOrNull { option -> option.slug == "wheelchair" }?.value == true }
        .takeIf { hasWheelchair -> hasWheelchair != 0 }
        ?.let { number ->
            RideDetailsItem(
                icon = Icons.wheelchair,
                primaryText = TextRef.ofResId(StringRes.wheelchairPassengers),
                secondaryText = TextRef.ofString("$number"),
            )
        }

    /**
     * The label flag is true only for the ESTIMATE price type. A null type or any other type
     * formats the amount without the label.
     */
    private fun formatFare(
        formatMoney: FormatMoneyAction,
        amount: Int,
        currency: String,
        type: ApiFareResponse.BookingPriceType?,
    ) = formatMoney.format(
        amount = Money(amount, currency),
        withLabel = type == ApiFareResponse.BookingPriceType.ESTIMATE,
    )
}
