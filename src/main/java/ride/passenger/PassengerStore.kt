package ride.passenger

import com.dormeria.domain.ride.models.Passenger

/**
 * Keeps at most one passenger; each save overwrites the stored one.
 */
class PassengerStore(
    private val dao: SavablePassengerDao,
) : PassengerStorage {
    override fun save(passenger: Passenger) = dao.save(passenger.toSavable())

    override fun get(): Passenger? {
        return dao.load()?.toPassenger()
    }
}
