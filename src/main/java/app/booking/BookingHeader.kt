/*
 * Models the booking header as one of three variants: a ride header with a duration, an EldeZo
 * header with preformatted dates text, or an empty header.
 */
package app.booking

import text.TextRef

sealed interface BookingHeader {
    data class RideHeader(
        val title: TextRef,
        val transportTypesText: TextRef,
        val duration: TextRef,
    ) : BookingHeader

    data class EldeZoHeader(
        val title: TextRef,
        val transportTypesText: TextRef,
        val datesText: String,
    ) : BookingHeader

    data object EmptyHeader : BookingHeader {
        override fun toString(): String = "Empty"
    }
}
