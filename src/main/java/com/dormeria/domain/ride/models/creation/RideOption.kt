/*
 * Models a ride option as one of three serializable data variants, each pairing an id, name and
 * Type with a nullable Boolean, Int or String value.
 */
package com.dormeria.domain.ride.models.creation

import java.io.Serializable

/**
 * Being sealed lets a when over the three variants be exhaustive without an else branch.
 */
sealed class RideOption : Serializable {

    abstract val id: String

    abstract val name: String

    abstract val type: Type

    data class BooleanRideOption(
        override val id: String,
        override val name: String,
        override val type: Type,
        val value: Boolean?,
    ) : RideOption()

    data class IntegerRideOption(
        override val id: String,
        override val name: String,
        override val type: Type,
        val value: Int?,
    ) : RideOption()

    data class StringRideOption(
        override val id: String,
        override val name: String,
        override val type: Type,
        val value: String?,
    ) : RideOption()

    enum class Type { BOOK_FOR_OTHERS, FALLBACK, STORAGE }
}
