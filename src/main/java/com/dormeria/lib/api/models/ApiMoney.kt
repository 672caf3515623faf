/*
 * Pairs an integer amount with a currency string, decoded from JSON by Moshi and passed between
 * Android components as a Parcelable.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiMoney(
    public val amount: Int,
    public val currency: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Amount is written before currency, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        dest.writeString(currency)
    }

    public class Creator : Parcelable.Creator<ApiMoney> {
        override fun createFromParcel(source: Parcel) = ApiMoney(source.readInt(), source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ApiMoney>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApiMoney> = Creator()
    }
}
