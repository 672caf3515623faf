/*
 * Converts between the domain Passenger and its Room row by copying name, type and options across.
 */
package ride.passenger

import com.dormeria.domain.ride.models.Passenger

fun SavablePassenger.toPassenger(): Passenger = build(this)

fun Passenger.toSavable(): SavablePassenger = build(this)

private fun build(savablePassenger: SavablePassenger): Passenger =
    Passenger(
        name = savablePassenger.name,
        type = savablePassenger.type,
        options = savablePassenger.options,
    )

/**
 * The row's id is not set here, so it keeps its default of 0.
 */
private fun build(passenger: Passenger): SavablePassenger =
    SavablePassenger(
        name = passenger.name,
        type = passenger.type,
        options = passenger.options,
    )
