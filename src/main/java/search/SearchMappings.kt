/*
 * Converts Places predictions, map bounding boxes and errors into the types that the search code
 * uses.
 */
package search

import api.isNetworkError
import app.map.BoundingBox
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import placesearch.PlaceResponse
import places.Prediction

internal fun Prediction.toPlaceItem(): PlaceResponse =
    PlaceResponse(
        placeId = placeId,
        title = mainText.toString(),
        subtitle = subText.toString(),
        isFavorite = false,
    )

/**
 * LatLngBounds throws IllegalArgumentException when the south-west latitude lies above the
 * north-east one.
 */
internal fun BoundingBox.toLatLngBounds(): LatLngBounds =
    LatLngBounds(
        LatLng(southWest.latitude, southWest.longitude),
        LatLng(northEast.latitude, northEast.longitude),
    )

internal val Throwable.isNetworkError: Boolean get() = isNetworkError(this)
