/*
 * Models a passenger option as a sealed set of three variants that share id, type, name and
 * optional extra text but differ in the type of their nullable value. Because the class is sealed,
 * callers can switch over the variants exhaustively without an else branch.
 */
package com.dormeria.domain.ride.models.creation

import java.io.Serializable

sealed class PassengerOption : Serializable {
    abstract val id: String
    abstract val type: Type
    abstract val name: String
    /**
     * Optional extra text; when present, both info and description are non-null.
     */
    abstract val extended: Extended?

    data class BooleanPassengerOption(
        override val id: String,
        override val type: Type,
        override val name: String,
        override val extended: Extended?,
        val value: Boolean?,
    ) : PassengerOption()

    data class IntegerPassengerOption(
        override val id: String,
        override val type: Type,
        override val name: String,
        override val extended: Extended?,
        val value: Int?,
    ) : PassengerOption()

    data class StringPassengerOption(
        override val id: String,
        override val type: Type,
        override val name: String,
        override val extended: Extended?,
        val value: String?,
    ) : PassengerOption()

    data class Extended(
        val info: String,
        val description: String,
    ) : Serializable

    /**
     * Category of the option, independent of which value variant holds it.
     */
    enum class Type {
        ACCOMPANYING,
        BAHNCARD,
        BICYCLE,
        CHILDSEAT,
        FALLBACK,
        DOG,
        DEUTSCHLANDTICKET,
        LUGGAGE,
        NATIONAL_TICKET,
        PUBLIC_TRANSPORT_TICKET,
        PUSHCHAIR,
        WALKER,
        WHEELCHAIR,
        ID_CARD,
        DISABLED_PASS,
        ;
    }
}
