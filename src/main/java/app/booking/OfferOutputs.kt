package app.booking

import io.reactivex.rxjava3.core.Observable as o_2
import text.TextRef

/**
 * Streams of station-sheet data, summary text and itinerary hops for offers.
 */
internal interface OfferOutputs {
    val sheetStates: o_2<NavigateToStationDetailsData>
    val messages: o_2<TextRef>
    val offers: o_2<List<ItineraryHop>>
}
