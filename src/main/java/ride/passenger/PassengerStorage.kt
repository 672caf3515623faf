/*
 * Saves a passenger and reads one back, null when none exists.
 */
package ride.passenger

import com.dormeria.domain.ride.models.Passenger

interface PassengerStorage {
    fun save(passenger: Passenger)
    fun get(): Passenger?
}
