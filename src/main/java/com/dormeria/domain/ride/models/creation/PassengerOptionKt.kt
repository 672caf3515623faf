/*
 * Extensions read an option's value without knowing its type, recognise the public transport
 * ticket option by its id, and replace a value only when its runtime type fits the variant.
 */
@file:JvmName("PassengerOptionKt")

package com.dormeria.domain.ride.models.creation

private const val PUBLIC_TRANSPORT_TICKET_ID = "public_transport_ticket"

/**
 * Exhaustive over the sealed variants; yields null when the value is unset.
 */
val PassengerOption.value: Any?
    get() =
        when (this) {
            is PassengerOption.BooleanPassengerOption -> value
            is PassengerOption.IntegerPassengerOption -> value
            is PassengerOption.StringPassengerOption -> value
        }

val PassengerOption.isPublicTransportTicket: Boolean
    get() = id == PUBLIC_TRANSPORT_TICKET_ID

/**
 * Returns a new copy; a mismatch, such as an Int into a BooleanPassengerOption, throws
 * IllegalStateException.
 */
fun PassengerOption.updateValue(value: Any): PassengerOption =
    when {
        this is PassengerOption.BooleanPassengerOption && value is Boolean -> copy(value = value)
        this is PassengerOption.IntegerPassengerOption && value is Int -> copy(value = value)
        this is PassengerOption.StringPassengerOption && value is String -> copy(value = value)
        else -> {
            error("Try to put a ${value::class} with value $value to an ${this::class} which is not supported...")
        }
    }
