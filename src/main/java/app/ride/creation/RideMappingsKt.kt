/*
 * Converts between the inquiry service's types and the API request and response models. The public
 * functions only forward to private builders. Booking selections yield an origin and a
 * destination, location selections become request locations, and responses become Valid or Invalid
 * results. Assistance comes from the first response entry only, and a response without an area
 * cannot become a Valid result.
 */
package app.ride.creation

import location.LocationSource
import app.ride.Assistance
import app.ride.creation.RideInquiryService.BookingSelection
import app.ride.creation.RideInquiryService.InquiryResult.Invalid
import app.ride.creation.RideInquiryService.InquiryResult.Valid
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.getBookingConstraints
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideInquiryRequest
import com.dormeria.lib.api.models.ApiRideInquiryResponse
import java.time.Instant

public fun ApiRideInquiryResponse.toValidResult(
  product: ApiProduct,
): Valid =
  buildValidResult(product)

public fun ApiRideInquiryResponse.toInvalidResult(): Invalid =
  buildInvalidResult()

public fun originOf(selection: BookingSelection): LocationSource.LocationSelection? =
  extractOrigin(selection)

public fun destinationOf(selection: BookingSelection): LocationSource.LocationSelection? =
  extractDestination(selection)

public fun toLocation(
  selection: LocationSource.LocationSelection?,
  bookingTime: Instant?,
): ApiRideInquiryRequest.Location =
  toApiLocation(selection, bookingTime)

/**
 * When the selection is null, every field except time is null, and time still comes from
 * bookingTime. County is always null.
 */
private fun toApiLocation(
  selection: LocationSource.LocationSelection?,
  bookingTime: Instant?,
): ApiRideInquiryRequest.Location = ApiRideInquiryRequest.Location(
  lat = selection?.coordinate?.latitude,
  lng = selection?.coordinate?.longitude,
  locationName = selection?.name,
  streetName = selection?.street,
  county = null,
  streetNumber = selection?.streetNumber,
  city = selection?.city,
  postalCode = selection?.zip,
  country = selection?.country,
  time = bookingTime,
)

/**
 * A Time selection holds no locations, so it yields null here and also in extractDestination.
 */
private fun extractOrigin(selection: BookingSelection): LocationSource.LocationSelection? =
  when (selection) {
    is BookingSelection.Time -> null
    is BookingSelection.Origin -> selection.origin
    is BookingSelection.Destination -> selection.origin
  }

private fun extractDestination(selection: BookingSelection): LocationSource.LocationSelection? =
  when (selection) {
    is BookingSelection.Time -> null
    is BookingSelection.Origin -> null
    is BookingSelection.Destination -> selection.destination
  }

private fun ApiRideInquiryResponse.Assistance.toAssistance(): Assistance = Assistance(
  title = title,
  description = text,
  link = href,
)

private fun ApiRideInquiryResponse.buildValidResult(
  product: ApiProduct,
): Valid {
  // A missing area throws IllegalArgumentException with the constraints in its message, so callers
  // of toValidResult must expect this exception.
  val area = constraints.area
    ?: throw IllegalArgumentException("area missing from response: ${constraints}")
  // Constraints exist only when maxPassengers is present. For example, a value of 4 is passed with
  // the product to getBookingConstraints, and a null value leaves constraints null.
  return Valid(
    area = area,
    constraints = constraints.maxPassengers?.toBookingConstraints(product),
    assistance = assistances.firstOrNull()?.toAssistance(),
  )
}

private fun ApiRideInquiryResponse.buildInvalidResult(): Invalid = Invalid(
  nextAvailability = availability.nextAvailability,
  assistance = assistances.firstOrNull()?.toAssistance(),
)

private fun Int.toBookingConstraints(product: ApiProduct): BookingConstraints =
  product.getBookingConstraints(this)
