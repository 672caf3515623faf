/*
 * A passenger has an optional name, a type and a list of options; both classes are
 * java.io.Serializable, so their fields must be too.
 */
package com.dormeria.domain.ride.models

import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.PassengerType
import java.io.Serializable

data class Passenger(
    val name: Name?,
    val type: PassengerType,
    val options: List<PassengerOption>,
) : Serializable {
    data class Name(val firstName: String, val lastName: String) : Serializable
}
