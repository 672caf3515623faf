package app.elrabex

/**
 * Taps on the series screen: leaving it, or opening one of its rides.
 */
sealed interface BookingSeriesDetailEvent {
    data object Back : BookingSeriesDetailEvent
    data class RideClick(val rideId: String) : BookingSeriesDetailEvent
}
