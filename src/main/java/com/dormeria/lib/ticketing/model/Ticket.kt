/*
 * Ticket is a sealed pair of parcelable variants: a web ticket holding one URL, and a mobile
 * ticket holding a fallback URL plus a TicketIdent. Each variant writes its fields to a Parcel,
 * and its Parcel constructor reads them back in the same order, so both sides must change
 * together.
 */
package com.dormeria.lib.ticketing.model

import android.os.Parcel
import android.os.Parcelable
import com.dormeria.domain.ride.models.TicketIdent

sealed interface Ticket : Parcelable {
    data class WebTicket(
        val url: String,
    ) : Ticket, Parcelable {

        /**
         * A null string in the parcel makes this throw a NullPointerException.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<WebTicket> {
            override fun createFromParcel(parcel: Parcel): WebTicket = WebTicket(parcel)

            override fun newArray(size: Int): Array<WebTicket?> = arrayOfNulls(size)
        }
    }

    data class MobileTicket(
        val fallbackUrl: String,
        val ticketIdent: TicketIdent,
    ) : Ticket, Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(MobileTicket::class.java.classLoader)!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fallbackUrl)
            // Written after fallbackUrl, matching the read order in the Parcel constructor.
            parcel.writeParcelable(ticketIdent, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MobileTicket> {
            override fun createFromParcel(parcel: Parcel): MobileTicket = MobileTicket(parcel)

            override fun newArray(size: Int): Array<MobileTicket?> = arrayOfNulls(size)
        }
    }
}
