/*
 * Represents a bounding box given by two ApiPoint corners. It can be read by Moshi and sent
 * through an Android Parcel by writing min, then max.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBoundingBox(
   val min: ApiPoint,
   val max: ApiPoint
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        min.writeToParcel(out, flags)
        max.writeToParcel(out, flags)
    }

    /**
     * createFromParcel reads min, then max, matching the write order in writeToParcel; changing
     * either side alone would swap the corners.
     */
    class Creator : Parcelable.Creator<ApiBoundingBox> {
        override fun createFromParcel(parcel: Parcel): ApiBoundingBox {
            return ApiBoundingBox(
                ApiPoint.CREATOR.createFromParcel(parcel),
                ApiPoint.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<ApiBoundingBox?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcel handling looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApiBoundingBox> = Creator()
    }
}
