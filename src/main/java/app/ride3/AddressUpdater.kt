/*
 * Swaps a point location in a booking state for a resolved address selection when both share the
 * same coordinate. withAddress picks the per-step updateAddress, which passes each origin or
 * destination setting the step holds through the Setting-level updateAddress. Null settings stay
 * null through safe calls. Options, Offers and Booking steps come back unchanged.
 */
package app.ride3

import app.map.Coordinate
import app.ride.BookingState
import app.ride.state.mapValue
import com.dormeria.domain.ride.models.creation.Setting
import location.LocationSource

/**
 * Yields null when the setting is null or its value is not a Point, so only point settings give a
 * coordinate.
 */
fun Setting<LocationSource>?.settingDetails(): Coordinate? = (this?.value as? LocationSource.Point)?.coordinate

private fun Setting<LocationSource>.updateAddress(resolved: LocationSource.LocationSelection): Setting<LocationSource> =
    when (value) {
        is LocationSource.Point -> if ((value as LocationSource.Point).coordinate == resolved.coordinate) {
            mapValue { resolved }
        } else {
            this
        }
        else -> this
    }


private fun BookingState.Destination.updateAddress(resolved: LocationSource.LocationSelection) =
    copy(destination = destination.updateAddress(resolved))

private fun BookingState.Origin.updateAddress(resolved: LocationSource.LocationSelection) =
    copy(
        origin = origin.updateAddress(resolved),
        destination = destination?.updateAddress(resolved)
    )

private fun BookingState.PrebookingTime.updateAddress(resolved: LocationSource.LocationSelection) =
    copy(
        origin = origin?.updateAddress(resolved),
        destination = destination?.updateAddress(resolved)
    )

private fun BookingState.Time.updateAddress(resolved: LocationSource.LocationSelection) =
    copy(
        origin = origin?.updateAddress(resolved),
        destination = destination?.updateAddress(resolved)
    )

fun BookingState.withAddress(
    resolved: LocationSource.LocationSelection
): BookingState =
    when (this) {
        is BookingState.Time -> updateAddress(resolved)
        is BookingState.PrebookingTime -> updateAddress(resolved)
        is BookingState.Origin -> updateAddress(resolved)
        is BookingState.Destination -> updateAddress(resolved)

        is BookingState.Options,
        is BookingState.Offers,
        is BookingState.Booking -> this
    }
