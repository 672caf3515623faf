/*
 * Bundles the header, itinerary hops and bottom model into one booking content value.
 */
package app.booking

data class BookingContentModel(
    val header: BookingHeader,
    val hops: List<ItineraryHop>,
    val bottom: BookingBottomModel,
)
