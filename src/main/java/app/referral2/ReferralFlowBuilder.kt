/*
 * Builds a referral flow by assembling a Dagger component from the referral component, the parent
 * component's stored instance and a state factory that captures the booking inputs.
 */
package app.referral2

import app.di.AppComponent as ParentComponent
import app.referral.ReferralComponentFactory
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

fun createReferralFlow(
    bookingConstraints: BookingConstraints,
    initialPassengers: List<Passenger>
): ReferralFlow {
    return DaggerReferralFlowComponent
        .builder()
        .component(ReferralComponentFactory.createComponent())
        .module(ParentComponent.instance)
        .stateFactory(ReferralStateFactory(bookingConstraints, initialPassengers))
        .build()
}
