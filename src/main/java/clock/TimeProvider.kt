/*
 * Supplies the current instant and zone; the properties and currentZoneId only delegate to these
 * two.
 */
package clock

import java.time.Instant
import java.time.ZoneId

interface TimeProvider {
    fun now(): Instant

    fun zoneId(): ZoneId

    val now: Instant get() = now()
    val zone: ZoneId get() = zoneId()
    fun currentZoneId(): ZoneId = zoneId()
}
