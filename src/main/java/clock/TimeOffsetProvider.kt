package clock

import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.time.Instant

/**
 * Streams the measured offset between the device clock and the server's.
 */
interface TimeOffsetProvider {
    fun offsets(): Observable<Duration>

    fun onServerTime(serverTime: Instant)
}
