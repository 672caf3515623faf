/*
 * Declares one conversion, from domain booking constraints into the app's booking options.
 */
package app.ride.creation

import app.ride.BookingOptions
import com.dormeria.domain.ride.models.creation.BookingConstraints

interface BookingConstraintsStateFactory {
    fun createConstraintState(
        constraints: BookingConstraints,
    ): BookingOptions
}
