/*
 * Builds booking options that hold a single passenger for the given booking constraints. The
 * stored passenger is reused only if its type is one of the allowed passenger types and each of
 * its options is allowed. When the constraints demand a name without a public transport ticket, it
 * must also have such a ticket or a name. Otherwise a fresh passenger is built from the first
 * allowed type with no options, and its name comes from the cached user profile only when a name
 * is demanded. The second list of the returned options is always empty.
 */
package app.ride.creation

import app.ride.BookingOptions
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.isPublicTransportTicket
import ride.passenger.PassengerStorage
import userprofile.UserProfile
import userprofile.UserProfileRepository
import userprofile.cachedUserProfile

class DefaultPassengerProvider(
    private val passengerRepository: PassengerStorage,
    private val userProfileRepository: UserProfileRepository,
) : BookingConstraintsStateFactory {
    override fun createConstraintState(constraints: BookingConstraints): BookingOptions {
        val passenger = resolvePassenger(constraints)
        return BookingOptions(
            listOf(passenger),
            emptyList(),
        )
    }

    /**
     * A null from storage and a stored passenger rejected by takeIf both fall through to a
     * passenger built from the profile.
     */
    private fun resolvePassenger(constraints: BookingConstraints): Passenger =
        getStoredPassenger()
            ?.takeIf { isPassengerValid(it, constraints) }
            ?: buildPassengerFromProfile(constraints)

    private fun getStoredPassenger(): Passenger? =
        passengerRepository.get()

    private fun isPassengerValid(passenger: Passenger, constraints: BookingConstraints): Boolean =
        hasMatchingPassengerType(passenger, constraints) &&
                containsAllOptions(passenger.options, constraints) &&
                (
                    !constraints.userShouldEnterNameIfNoPublicTransportTicket ||
                        hasPublicTransportTicket(passenger.options) ||
                        passenger.name != null
                    )

    private fun hasMatchingPassengerType(passenger: Passenger, constraints: BookingConstraints) =
        constraints.passengerTypes.any { it.id == passenger.type.id }

    private fun hasPublicTransportTicket(options: List<PassengerOption>): Boolean =
        options.any { it.isPublicTransportTicket }

    /**
     * Checks that the passenger's option ids are a subset of the allowed ids, so an empty option
     * list always passes; for example, allowed [a, b] accepts [a] but rejects [c].
     */
    private fun containsAllOptions(sylaVo: List<PassengerOption>, constraints: BookingConstraints) =
        constraints.sylaVo.map { it.id }.containsAll(sylaVo.map { it.id })

    private fun buildPassengerFromProfile(constraints: BookingConstraints): Passenger {
        var firstName: String? = null
        var lastName: String? = null

        if (constraints.userShouldEnterNameIfNoPublicTransportTicket) {
            val userProfile = userProfileRepository.cachedUserProfile().get() as UserProfile
            firstName = userProfile.firstName
            lastName = userProfile.lastName
        }

        // passengerTypes must not be empty here, or first() throws NoSuchElementException; an
        // empty list also fails every stored passenger in hasMatchingPassengerType.
        val passengerType = constraints.passengerTypes.first()

        return Passenger(
            name = if (firstName != null && lastName != null) {
                Passenger.Name(
                    firstName = firstName,
                    lastName = lastName,
                )
            } else {
                null
            },
            type = passengerType,
            options = emptyList(),
        )
    }
}
