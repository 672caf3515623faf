/*
 * Extension helpers read, classify and replace a RideOption's value; updateValue returns a changed
 * copy and leaves the receiver untouched.
 */
@file:JvmName("RideOptionKt")

package com.dormeria.domain.ride.models.creation

/**
 * Result is Any?, since each variant holds a different nullable value type.
 */
fun RideOption.getValue() = when (this) {
    is RideOption.BooleanRideOption -> value
    is RideOption.IntegerRideOption -> value
    is RideOption.StringRideOption -> value
}

fun RideOption.isStorageSpaces() = id == STORAGE_SPACES_ID

// Only a value of the option's own value type is accepted
fun RideOption.updateValue(value: Any) = when {
    this is RideOption.BooleanRideOption && value is Boolean -> copy(value = value)
    this is RideOption.IntegerRideOption && value is Int -> copy(value = value)
    this is RideOption.StringRideOption && value is String -> copy(value = value)
    else -> error("Try to put a ${value::class} with value $value to an ${this::class} which is not supported...")
}

private const val STORAGE_SPACES_ID = "storage_spaces"
