/*
 * Converts API, repository and use-case models into the search screen's SearchState content and
 * results, and into LocationSource.LocationSelection values. Items built from a location take
 * their title from pickDisplayName and keep the full location alongside it. Section visibility
 * arrives as SectionSelection values and becomes SearchState sections, or is reapplied from a set
 * of selected types. The functions keep no shared state between calls.
 */
package app.search.mapping

import app.map.BoundingBox
import app.map.Coordinate
import app.place.Place as Place2
import app.place.SearchState
import app.place.Station as Station2
import app.solrolio.search.BookingListChange
import app.solrolio.search.GetReadyDataAction as CreateRideAction
import app.solrolio.search.FavoriteAddress
import app.solrolio.search.PointOfInterest
import app.solrolio.search.EldeZo2
import search.SearchFilter as SectionSelection
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import com.dormeria.lib.api.models.ApiBoundingBox
import com.dormeria.lib.api.models.ApiPoint
import com.dormeria.lib.api.models.ApiStationResponse
import location.LocationSource
import placesearch.FixedRoute
import placesearch.PlaceResponse
import placesearch.SearchResponse

/**
 * Returns the first non-blank value among title and subtitle that differs from address, and falls
 * back to address. Example: title "" and subtitle "Central" with address "Main St 1" give
 * "Central"; a title equal to the address with a blank subtitle gives the address.
 */
internal fun LocationSource.LocationSelection.pickDisplayName(): String =
    listOf(
        title,
        subtitle
    ).firstOrNull { it.isNotBlank() && it != address } ?: address

/**
 * Rebuilds each section with its selected flag set to whether its own type is in types, so a
 * section whose type is absent becomes unselected; e.g. types {Favorites} selects only the
 * Favorites section.
 */
internal fun Set<SearchState.Content.Section>.applyTypeSelection(types: Set<SectionSelection.Type>): Set<SearchState.Content.Section> =
    map {
        when (it) {
            is SearchState.Content.Section.LastRides ->
                SearchState.Content.Section.LastRides(types.contains(it.type))
            is SearchState.Content.Section.Favorites ->
                SearchState.Content.Section.Favorites(types.contains(it.type))
            is SearchState.Content.Section.FixedStations ->
                SearchState.Content.Section.FixedStations(types.contains(it.type))
            is SearchState.Content.Section.PointOfInterests ->
                SearchState.Content.Section.PointOfInterests(types.contains(it.type))
        }
    }.toSet()

/**
 * Sets isFavorite from a placeId match against favorites and overwrites any earlier flag; with an
 * empty favorites list every place comes back unmarked. Each place scans the whole favorites list.
 */
internal fun List<Place2>.markFavoriteStations(favorites: List<AddressFavorite>): List<Place2> =
    map { place ->
        place.copy(isFavorite = favorites.any { favorite -> favorite.placeId == place.placeId })
    }

/**
 * Both corners go through toLatLng below.
 */
internal fun ApiBoundingBox.toBoundingBox() = BoundingBox(min.toLatLng(), max.toLatLng())

/**
 * Built from the location's address, its picked display name and the location itself, the same
 * shape used for points of interest and ride locations.
 */
internal fun EldeZo2.toFixedStation(): SearchState.Content.Item.Station =
    SearchState.Content.Item.Station(location.address, location.pickDisplayName(), location)

internal fun AddressFavorite.toFavoriteAddress(): FavoriteAddress =
    FavoriteAddress(placeId, title, street, city)

/**
 * The third value is the city alone when the name already equals the street, and "street, city"
 * otherwise; e.g. name "Home", street "Main St 1" and city "Berlin" give "Main St 1, Berlin".
 */
internal fun FavoriteAddress.toSearchAddress(): SearchState.Content.Item.Address =
    SearchState.Content.Item.Address(
        placeId,
        name,
        if (name == street) city else "$street, $city"
    )

internal fun PointOfInterest.toPointOfInterest(): SearchState.Content.Item.PointOfInterest =
    SearchState.Content.Item.PointOfInterest(location.address, location.pickDisplayName(), location)

internal fun BookingListChange.toRideLocation(): SearchState.Content.Item.RideLocation =
    SearchState.Content.Item.RideLocation(location.address, location.pickDisplayName(), location)

/**
 * Null parts are skipped before joining with spaces, so streetName "Main St" with a null number
 * gives address "Main St", and postalCode "10115" with city "Berlin" gives subtitle "10115
 * Berlin". The station id becomes selectedBookingListPlace.
 */
internal fun ApiStationResponse.toStation(): LocationSource.LocationSelection =
    LocationSource.LocationSelection(
        coordinate = Coordinate(lat, lng),
        address = listOfNotNull(streetName, streetNumber).joinToString(" "),
        title = locationName,
        subtitle = listOfNotNull(postalCode, city).joinToString(" "),
        country = country,
        city = city,
        postalCode = postalCode,
        street = streetName,
        selectedBookingListPlace = id
    )

/**
 * Copies a saved station's location field for field, and its id also becomes
 * selectedBookingListPlace.
 */
internal fun SavedAddresses.SavedAddress.Station.Location.toStationLocation(): LocationSource.LocationSelection =
    LocationSource.LocationSelection(
        coordinate = Coordinate(latitude, longitude),
        address = address,
        title = title,
        subtitle = subtitle,
        country = country,
        city = city,
        postalCode = postalCode,
        street = street,
        selectedBookingListPlace = id
    )

/**
 * Keeps the response's isFavorite as it is; markFavoriteStations can overwrite it later.
 */
internal fun PlaceResponse.toStationItem() = Place2(
    placeId = placeId,
    title = title,
    subtitle = subtitle,
    isFavorite = isFavorite
)

internal fun ApiPoint.toLatLng() = Coordinate(lat, lng)

/**
 * Fills every content list from the use-case result and marks loading as finished; the sections go
 * through toSearchSections.
 */
internal fun CreateRideAction.CreateRideResult.toSearchResults() = SearchState.Content(
    items = favorites.map { it.toSearchAddress() },
    bookingListItems = rideLocations.map { it.toRideLocation() },
    fixedStations = fixedStations.map { it.toFixedStation() },
    pointOfInterests = pointsOfInterest.map { it.toPointOfInterest() },
    sections = sections.toSearchSections(),
    savedAddresses = savedAddresses,
    isLoading = false
)

/**
 * Search results are always tagged General, and routes become Station2 entries through
 * toFixedRoute.
 */
internal fun SearchResponse.Result.toPrivoRioResult() = SearchState.Results(
    places = places.map { it.toStationItem() },
    fixedRoutes = routes.map { it.toFixedRoute() },
    searchType = SearchState.Results.SearchType.General
)

/**
 * Here the address goes to subtitle and the picked display name to title.
 */
internal fun FixedRoute.toFixedRoute() = Station2(
    subtitle = location.address,
    title = location.pickDisplayName(),
    location = location
)

/**
 * Each selection keeps its isSelected flag, and the when covers every Type, so a new type will not
 * compile until it is mapped here.
 */
internal fun Set<SectionSelection>.toSearchSections(): Set<SearchState.Content.Section> = map {
    when (it.type) {
        SectionSelection.Type.LastRides -> SearchState.Content.Section.LastRides(it.isSelected)
        SectionSelection.Type.Favorites -> SearchState.Content.Section.Favorites(it.isSelected)
        SectionSelection.Type.FixedStations -> SearchState.Content.Section.FixedStations(
            it.isSelected
        )
        SectionSelection.Type.PointOfInterests -> SearchState.Content.Section.PointOfInterests(
            it.isSelected
        )
    }
}.toSet()
