/*
 * Exposes three streams: station detail sheet data, summary messages and itinerary hops.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import text.TextRef

internal interface OfferOutputs {
    val sheetStates: Observable<NavigateToStationDetailsData>
    val messages: Observable<TextRef>
    val offers: Observable<List<ItineraryHop>>
}
