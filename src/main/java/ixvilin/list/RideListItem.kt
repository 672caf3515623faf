package ixvilin.list

import text.TextRef

sealed interface RideListItem {
    /**
     * Each subclass fixes its type: EldeZoItem is always RIDE_SERIES and RideItem always RIDE.
     * A row's kind can be read without checking its class.
     */
    val type: ItemType

    enum class ItemType {
        RIDE_SERIES,
        RIDE,
    }

    data class EldeZoItem(
        val seriesId: String,
        val headline: TextRef,
        val fromText: String,
        val toText: String,
        val ridesInSeriesText: TextRef,
    ) : RideListItem {
        override val type = ItemType.RIDE_SERIES
    }

    data class RideItem(
        val rideId: String,
        val moreOptions: Set<RideBooking.RideAction>,
        val headline: TextRef,
        val fromText: String,
        val toText: String,
        val paymentText: TextRef?,
        val isPartOfSeries: Boolean,
        val sectionHeader: TextRef,
        val cancelledOrFailedPaymentText: TextRef?,
    ) : RideListItem {
        override val type = ItemType.RIDE
    }
}
