package ride.passenger

import com.dormeria.domain.ride.models.Passenger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps at most one passenger; each save overwrites the stored one. The booking reducers call it on
 * whichever thread reduces, the main thread included, so the database is used on an IO thread.
 */
class PassengerStore(
    private val dao: SavablePassengerDao,
) : PassengerStorage {
    override fun save(passenger: Passenger) = Completable.fromAction { dao.save(passenger.toSavable()) }.subscribeOn(Schedulers.io()).blockingAwait()

    override fun get(): Passenger? {
        return Maybe.fromCallable { dao.load() }.subscribeOn(Schedulers.io()).blockingGet()?.toPassenger()
    }
}
