/*
 * Declares three streams, for subscription, alternatives and discount, each emitting an optional
 * analytics event that may be empty.
 */
package app.ride3

import app.analytics.AnalyticsEvent
import java.util.Optional
import io.reactivex.rxjava3.core.Observable

interface RideAddonSource {
    fun observeSubscription(): Observable<Optional<AnalyticsEvent>>
    fun observeAlternatives(): Observable<Optional<AnalyticsEvent>>
    fun observeDiscount(): Observable<Optional<AnalyticsEvent>>
}
