/*
 * Gives an object an id and an integer version, which isSameVersion compares together.
 */
package app.ride.payment

interface Versioned {
    val id: String
    val version: Int
}
