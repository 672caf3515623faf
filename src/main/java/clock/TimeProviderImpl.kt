/*
 * Reads the system clock and the JVM default zone on every call.
 */
package clock

import java.time.Instant
import java.time.ZoneId

class TimeProviderImpl : TimeProvider {
    override fun now(): Instant = Instant.now()

    override fun zoneId(): ZoneId = ZoneId.systemDefault()
}
