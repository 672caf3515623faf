/*
 * Holds one itinerary entry as location, time and walking text plus an optional int array of
 * transport options, with hand-written equality so that two items whose arrays hold the same
 * numbers match even when the arrays are separate objects.
 */
package app.itinerary

data class ItineraryItem(
    val location: CharSequence,
    val time: CharSequence,
    val walkingText: CharSequence = "",
    val publicTransportOptions: IntArray? = null,
) {
    // The transport options are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ItineraryItem::class.java != other?.javaClass) return false

        other as ItineraryItem

        if (location != other.location) return false
        if (time != other.time) return false
        if (walkingText != other.walkingText) return false
        // A null array equals only another null array, and a null array never equals a non-null
        // one, even an empty one.
        if (publicTransportOptions != null) {
            if (other.publicTransportOptions == null) return false
            if (!publicTransportOptions.contentEquals(other.publicTransportOptions)) return false
        } else if (other.publicTransportOptions != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + walkingText.hashCode()
        // A null array hashes to 0; contentHashCode keeps the hash in step with the content-based
        // equals above.
        result = 31 * result + (publicTransportOptions?.contentHashCode() ?: 0)
        return result
    }
}
