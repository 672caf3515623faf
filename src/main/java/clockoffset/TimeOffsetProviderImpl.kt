package clockoffset

import clock.TimeOffsetProvider
import clock.TimeProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Duration
import java.time.Instant

/**
 * Measures the server's clock against the device's at each server time it is given.
 */
class TimeOffsetProviderImpl(private val timeProvider: TimeProvider) : TimeOffsetProvider {

    private val serverTimes = PublishSubject.create<Instant>().toSerialized()

    override fun onServerTime(serverTime: Instant) = serverTimes.onNext(serverTime)

    override fun offsets(): Observable<Duration> = serverTimes.map { Duration.between(timeProvider.now(), it) }
}
