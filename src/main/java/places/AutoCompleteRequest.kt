/*
 * Immutable autocomplete query: search text plus optional LatLngBounds, which may be null.
 */
package places

import com.google.android.gms.maps.model.LatLngBounds

data class AutoCompleteRequest(
    val text: String,
    val searchBiasBounds: LatLngBounds?,
)
