/*
 * Holds a route as a list of map coordinates. In JSON it travels as one encoded polyline string;
 * in a Parcel it travels as a count followed by each LatLng. The nested Adapter decodes and
 * encodes the string with the maps utility library's polyline functions, and TrackCreator reads
 * back exactly what writeToParcel wrote.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.google.maps.android.PolyUtil as PolygonContainment

data class ApiTrack(
        val points: List<LatLng>
) : Parcelable {

    class TrackCreator : Parcelable.Creator<ApiTrack> {

        override fun createFromParcel(parcel: Parcel): ApiTrack {
            val points = mutableListOf<LatLng>().apply {
                repeat(parcel.readInt()) {
                    // A null entry read back from the parcel throws here, because the list holds
                    // only non-null points.
                    add(parcel.readParcelable<LatLng>(ApiTrack::class.java.classLoader)!!)
                }
            }
            return ApiTrack(points)
        }

        override fun newArray(size: Int): Array<ApiTrack?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR = TrackCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(points.size)
            points.forEach { writeParcelable(it, flags) }
        }
    }

    class Adapter : JsonAdapter<ApiTrack>() {

        @FromJson
        override fun fromJson(reader: JsonReader): ApiTrack? {
            // Reading a generic value tells JSON null apart from a string; numbers, arrays and
            // objects fall to the else branch and throw.
            val value = reader.readJsonValue()
            return when (value) {
                null -> null
                is String -> ApiTrack(PolygonContainment.decode(value))
                else -> throw IllegalArgumentException("Cannot parse track '$value' (${value::class.java})")
            }
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: ApiTrack?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(PolygonContainment.encode(value.points))
            }
        }
    }
}
