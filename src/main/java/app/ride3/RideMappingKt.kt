/*
 * Gathers small conversions that turn booking and place data into the values that map and
 * analytics code consume. Each internal extension either forwards to a private function or builds
 * its value directly, and the nullable ones return null for any case they do not cover.
 */
package app.ride3

import app.analytics.SetDestGroceryCtaTap
import app.analytics.SetDestHospitalCtaTap
import app.analytics.SetDestHotelCtaTap
import app.analytics.SetDestRestaurantCtaTap
import app.analytics.SetDestSharingStationCtaTap
import app.analytics.SetOriginHospitalCtaTap
import app.analytics.SetOriginHotelCtaTap
import app.analytics.SetOriginOtherCtaTap
import app.analytics.SetOriginStationCtaTap
import app.analytics.SetOtherCtaTap
import app.analytics.SetRestaurantOriginCtaTap
import app.analytics.SetRouteDestSetBusCtaTap
import app.analytics.SetRouteDestSetCoffeeCtaTap
import app.analytics.SetRouteDestSetDrugStoreCtaTap
import app.analytics.SetRouteDestSetStationCtaTap
import app.analytics.SetRouteDestSetTrainCtaTap
import app.analytics.SetRouteDestSetTramCtaTap
import app.analytics.SetRouteDestSetWinebarCtaTap
import app.analytics.SetRouteOriginSetBusCtaTap
import app.analytics.SetRouteOriginSetCoffeeCtaTap
import app.analytics.SetRouteOriginSetDrugStoreCtaTap
import app.analytics.SetRouteOriginSetGroceryCtaTap
import app.analytics.SetRouteOriginSetTrainCtaTap
import app.analytics.SetRouteOriginSetTramCtaTap
import app.analytics.SetRouteOriginSetWinebarCtaTap
import app.analytics.SetSharingStationOriginCtaTap
import app.analytics.AnalyticsEvent2
import app.map.poi.PointOfInterestClusterItem
import place.Place2
import app.ride.BookingState
import app.ride.BookingState.Destination
import app.ride.BookingState.Origin
import app.ride.PointsOfInterestData
import com.dormeria.domain.ride.models.Lounge

/**
 * Forwards to stopFromPois, giving the currently selected place.
 */
internal fun PointsOfInterestData.toStop(): Place2? = stopFromPois(this)
internal fun BookingState.toLounge(): Lounge? = getLounge()
/**
 * Forwards to toAnalyticsEvent, where null means this step has no tap event.
 */
internal fun Place2.PlaceType.toMarker(step: BookingState.Step): AnalyticsEvent2? = toAnalyticsEvent(step)

/**
 * Returns the first place whose id equals selectedId, so duplicates resolve to the earliest. An
 * empty list or no match gives null.
 */
private fun stopFromPois(data: PointsOfInterestData): Place2? =
    data.places.firstOrNull { it.id == data.selectedId }

/**
 * Copies a place into a map cluster item, reading the street from pointOfInterestDetails without a
 * null check.
 */
internal fun Place2.toLocation() = PointOfInterestClusterItem(
    pointOfInterestId = id,
    point = location,
    locationName = name,
    formattedStreet = pointOfInterestDetails.street,
    type = placeType
)

/**
 * Same step-to-lounge rule as RideMapState's lounge stream, but without its animation and
 * confirmed-destination suppression.
 */
private fun BookingState.getLounge(): Lounge? = when (this) {
    is Origin -> Lounge.Departure
    is Destination -> Lounge.Arrival
    else -> null
}

/**
 * Only ORIGIN and DESTINATION steps map to events, and any other step gives null. Each inner when
 * lists thirteen place types with no else branch, so a new place type needs an entry in both.
 */
private fun Place2.PlaceType.toAnalyticsEvent(step: BookingState.Step): AnalyticsEvent2? = when (step) {
    // For example, TRAM at ORIGIN gives SetRouteOriginSetTramCtaTap.
    BookingState.Step.ORIGIN -> when (this) {
        Place2.PlaceType.DRUGSTORE -> SetRouteOriginSetDrugStoreCtaTap
        Place2.PlaceType.COFFEE -> SetRouteOriginSetCoffeeCtaTap
        Place2.PlaceType.WINEBAR -> SetRouteOriginSetWinebarCtaTap
        Place2.PlaceType.RESTAURANT -> SetRestaurantOriginCtaTap
        Place2.PlaceType.HOSPITAL -> SetOriginHospitalCtaTap
        Place2.PlaceType.GROCERYSTORE -> SetRouteOriginSetGroceryCtaTap
        Place2.PlaceType.HOTEL -> SetOriginHotelCtaTap
        Place2.PlaceType.STATION -> SetOriginStationCtaTap
        Place2.PlaceType.TRAM -> SetRouteOriginSetTramCtaTap
        Place2.PlaceType.BUS -> SetRouteOriginSetBusCtaTap
        Place2.PlaceType.TRAIN -> SetRouteOriginSetTrainCtaTap
        Place2.PlaceType.SHARING_STATION -> SetSharingStationOriginCtaTap
        Place2.PlaceType.OTHER -> SetOriginOtherCtaTap
    }
    // For example, HOTEL at DESTINATION gives SetDestHotelCtaTap, and OTHER gives SetOtherCtaTap.
    BookingState.Step.DESTINATION -> when (this) {
        Place2.PlaceType.DRUGSTORE -> SetRouteDestSetDrugStoreCtaTap
        Place2.PlaceType.COFFEE -> SetRouteDestSetCoffeeCtaTap
        Place2.PlaceType.WINEBAR -> SetRouteDestSetWinebarCtaTap
        Place2.PlaceType.RESTAURANT -> SetDestRestaurantCtaTap
        Place2.PlaceType.HOSPITAL -> SetDestHospitalCtaTap
        Place2.PlaceType.GROCERYSTORE -> SetDestGroceryCtaTap
        Place2.PlaceType.HOTEL -> SetDestHotelCtaTap
        Place2.PlaceType.STATION -> SetRouteDestSetStationCtaTap
        Place2.PlaceType.TRAM -> SetRouteDestSetTramCtaTap
        Place2.PlaceType.BUS -> SetRouteDestSetBusCtaTap
        Place2.PlaceType.TRAIN -> SetRouteDestSetTrainCtaTap
        Place2.PlaceType.SHARING_STATION -> SetDestSharingStationCtaTap
        Place2.PlaceType.OTHER -> SetOtherCtaTap
    }
    else -> null
}
