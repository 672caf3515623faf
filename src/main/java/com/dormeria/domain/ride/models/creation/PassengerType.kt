/*
 * Describes a passenger category as a serializable value with an id, a type from a fixed set, a
 * name and optional info.
 */
package com.dormeria.domain.ride.models.creation

import java.io.Serializable

data class PassengerType(
    val id: String,
    val type: Type,
    val name: String,
    val info: String?,
) : Serializable {

    enum class Type {
        ADULT,
        CHILD,
        INFANT,
        FALLBACK,
        ;
    }
}
