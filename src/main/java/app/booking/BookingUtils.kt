package app.booking

import payment.PaymentMethod
import app.ride.BookingState
import app.ride.PaymentSelection
import app.ride.RideState
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Optional

private fun PaymentSelection.extractPaymentMethod(): PaymentMethod? {
    return when (this) {
        is PaymentSelection.Present -> selectedPaymentMethod
        else -> null
    }
}

/**
 * A null instant gives null. For example, 23:30 UTC becomes the next day in a UTC+2 zone.
 */
private fun Instant?.toLocalDate2(id: ZoneId): LocalDate? = this?.let {
    LocalDateTime.ofInstant(it, id).toLocalDate()
}

internal fun extract(paymentSelection: PaymentSelection): PaymentMethod? = paymentSelection.extractPaymentMethod()

internal fun toLocalDate(instant: Instant?, zoneId: ZoneId): LocalDate? = instant.toLocalDate2(zoneId)

/**
 * Maps an [Observable] containing the ride state by further calling the given [block], if the
 * ride state is [RideState.Ready].
 */
internal inline fun <T : Any> Observable<RideState>.mapToOptional(
    crossinline block: (RideState.Ready) -> Optional<T>,
): Observable<Optional<T>> =
    map {
        // Any state that is not Ready emits empty. distinctUntilChanged then drops consecutive
        // equal results.
        if (it is RideState.Ready) {
            block(it)
        } else {
            Optional.empty()
        }
    }.distinctUntilChanged()

/**
 * Maps the sub state of the ride state by further calling the given [block], if the
 * ride state is [RideState.Ready] and the sub state is [BookingState.Booking.BookingConfirmation].
 */
internal inline fun <T : Any> Observable<RideState>.mapToOptionalSubState(
    crossinline block: (BookingState.Booking.BookingConfirmation) -> Optional<T>,
): Observable<Optional<T>> =
    map {
        // Both checks are needed: a Ready ride at any other step also maps to empty.
        if (it is RideState.Ready && it.step is BookingState.Booking.BookingConfirmation) {
            block(it.step)
        } else {
            Optional.empty()
        }
    }.distinctUntilChanged()
