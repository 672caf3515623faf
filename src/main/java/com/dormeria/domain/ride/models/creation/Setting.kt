/*
 * Wraps a serializable value of type T, marking it as unconfirmed or confirmed.
 */
package com.dormeria.domain.ride.models.creation

import java.io.Serializable

sealed class Setting<T> : Serializable {
    abstract val value: T

    data class Unconfirmed<T>(override val value: T) : Setting<T>()
    data class Confirmed<T>(override val value: T) : Setting<T>()
}
