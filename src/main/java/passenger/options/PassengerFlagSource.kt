/*
 * Answers, possibly after suspending, whether a given passenger type is permitted.
 */
package passenger.options

interface PassengerFlagSource {

    suspend fun isPassengerAllowed(passengerType: Int): Boolean
}
