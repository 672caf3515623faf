/*
 * Holds tipping limits and suggested amounts; Moshi handles the JSON form, and the Parcel form is
 * written by hand. writeToParcel and TippingCreator must agree on the field order: minimum, then a
 * presence flag followed by maximum, then a count followed by each suggestion.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTipping(
        val minimum: ApiMoney,
        val maximum: ApiMoney?,
        val suggestions: List<ApiMoney>
) : Parcelable {

    class TippingCreator : Parcelable.Creator<ApiTipping> {

        override fun createFromParcel(parcel: Parcel) =
            ApiTipping(
                ApiMoney.CREATOR.createFromParcel(parcel),
                parcel.run {
                    // A zero flag means no maximum was written; any other value reads one
                    // ApiMoney.
                    when (readInt()) {
                        0 -> null
                        else -> ApiMoney.CREATOR.createFromParcel(parcel)
                    }
                },
                mutableListOf<ApiMoney>().apply {
                    // The count comes before the items: with two suggestions and no maximum, the
                    // parcel holds minimum, 0, 2, then both suggestions.
                    repeat(parcel.readInt()) {
                        add(ApiMoney.CREATOR.createFromParcel(parcel))
                    }
                }
            )

        override fun newArray(size: Int): Array<ApiTipping?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR = TippingCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            minimum.writeToParcel(this, flags)
            maximum?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeInt(suggestions.size)
            suggestions.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }
}
