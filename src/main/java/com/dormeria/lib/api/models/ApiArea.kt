/*
 * Holds an area as a type string plus a four-level nested list of doubles, compares instances by
 * value, and can be sent through an Android Parcel. writeToParcel writes each list's size followed
 * by its contents, depth-first, and CREATOR reads the values back in that same order, so the two
 * must change together.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiArea(
        val type: String,
        val coordinates: List<List<List<List<Double>>>>
) : Parcelable {
    /**
     * List equality compares element by element at every nesting level, so two separately built
     * areas with the same numbers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiArea) return false

        if (type != other.type) return false
        if (coordinates != other.coordinates) return false

        return true
    }

    /**
     * Built from the same two fields that equals compares, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + coordinates.hashCode()
        return result
    }

    /**
     * Prints a hash of the coordinates instead of the full nested list.
     */
    override fun toString(): String = "ApiArea(type='$type', hash=${coordinates.hashCode()})"

    override fun describeContents() = 0

    /**
     * For coordinates [[[[1.0, 2.0]]]], this writes the type, then the ints 1, 1, 1 and 2, then
     * the doubles 1.0 and 2.0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        coordinates.let { coordinates ->
            out.writeInt(coordinates.size)
            coordinates.forEach { list -> out.writeInt(list.size)
                list.forEach { list -> out.writeInt(list.size)
                    list.forEach { list -> out.writeInt(list.size)
                        list.forEach { element -> out.writeDouble(element)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ApiArea> = object : Parcelable.Creator<ApiArea> {
            // List(n) runs its initializer for indices 0 to n-1 in order, so every nested readInt
            // is consumed just before the elements it counts. readString()!! throws if the parcel
            // holds a null string.
            override fun createFromParcel(source: Parcel) = ApiArea(
                    source.readString()!!,
                    source.readInt().let { length ->
                        List(length) {  List(source.readInt()) { List(source.readInt()) { List(source.readInt()) { source.readDouble() } } } }
                    }
            )

            override fun newArray(size: Int) = arrayOfNulls<ApiArea>(size)
        }
    }
}
