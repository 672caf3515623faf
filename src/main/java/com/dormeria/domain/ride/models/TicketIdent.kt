/*
 * Identifies a ticket by host, ticket id and customer code, and round-trips through an Android
 * Parcel.
 */
package com.dormeria.domain.ride.models

import android.os.Parcel
import android.os.Parcelable

data class TicketIdent(
    val host: String,
    val ticketId: String,
    val customerCode: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel, since a Parcel is read
     * sequentially.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(ticketId)
        out.writeString(customerCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketIdent> = Creator()
    }

    class Creator : Parcelable.Creator<TicketIdent> {

        override fun newArray(size: Int) = arrayOfNulls<TicketIdent>(size)

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The non-null assertions make a null string in the parcel throw.
            TicketIdent(
                host = readString()!!,
                ticketId = readString()!!,
                customerCode = readString()!!
            )
        }
    }
}
