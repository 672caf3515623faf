/*
 * Contract for the ride screen. It exposes observable busy, ready, enabled and submitted flags,
 * route, price, booking and cancel texts, offers and the current analytics event, plus commands to
 * select or clear an address.
 */
package app.ride3

import app.analytics.AnalyticsEvent
import app.ride.RideOffer
import io.reactivex.rxjava3.core.Observable
import text.TextRef

interface RideScreenPresenter {
    val isBusy: Observable<Boolean>

    val isSubmitted: Observable<Boolean>

    val currentState: Observable<AnalyticsEvent>

    fun selectAddress(address: String)

    fun clearSelection()

    val routeDetails: Observable<TextRef>

    val priceDetails: Observable<TextRef>

    val bookingDetails: Observable<TextRef>

    val cancelDetails: Observable<TextRef>

    val isReady: Observable<Boolean>

    val isEnabled: Observable<Boolean>

    val rideStates: Observable<List<RideOffer>>
}
