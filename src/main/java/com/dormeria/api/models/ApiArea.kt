/*
 * Holds an area as a type string plus coordinates nested four lists deep, and carries it across
 * Parcel boundaries. It is marked for Moshi JSON adapter use through JsonClass. writeToParcel
 * flattens the nesting by writing each list's size before its elements, and CREATOR reads the
 * sizes and values back in exactly that order. The two methods must therefore change together.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiArea(val type: String, val coordinates: List<List<List<List<Double>>>>) :
    Parcelable {

  // Prints only a hash of the coordinates instead of the full nested lists.
  override fun toString(): String = "ApiArea(type='" + type + "', hash=" + coordinates.hashCode() + ")"

  /**
   * Zero means the parcel contains no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type)
    // Take coordinates [[[[1.0, 2.0]]]]: it writes the ints 1, 1, 1, 2 and then the doubles 1.0
    // and 2.0.
    coordinates.let { _coordinates ->
      out.writeInt(_coordinates.size)
      _coordinates.forEach { polygon ->
        out.writeInt(polygon.size)
        polygon.forEach { ring ->
          out.writeInt(ring.size)
          ring.forEach { position ->
            out.writeInt(position.size)
            position.forEach { d -> out.writeDouble(d) }
          }
        }
      }
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ApiArea> = object :
        Parcelable.Creator<ApiArea> {
      override fun createFromParcel(parcel: Parcel): ApiArea {
          // The non-null assertion relies on writeToParcel always having written the type, which
          // it does since the property is non-null.
          val type: String = parcel.readString()!!
          val coordinates = ArrayList<MutableList<MutableList<MutableList<Double>>>>()
          // Each size is read just before its elements, mirroring the write order, and
          // ensureCapacity preallocates that many slots.
          parcel.readInt().let { size1 ->
            coordinates.ensureCapacity(size1)
            for (index1 in 0 until size1) {
              val coordinates2 = ArrayList<MutableList<MutableList<Double>>>()
              parcel.readInt().let { size2 ->
                coordinates2.ensureCapacity(size2)
                for (index2 in 0 until size2) {
                  val coordinates3 = ArrayList<MutableList<Double>>()
                  parcel.readInt().let { size3 ->
                    coordinates3.ensureCapacity(size3)
                    for (index3 in 0 until size3) {
                      val coordinates4 = ArrayList<Double>()
                      parcel.readInt().let { size4 ->
                        coordinates4.ensureCapacity(size4)
                        for (index4 in 0 until size4) {
                          coordinates4.add(parcel.readDouble())
                        }
                      }
                      coordinates3.add(coordinates4)
                    }
                  }
                  coordinates2.add(coordinates3)
                }
              }
              coordinates.add(coordinates2)
            }
          }
        // The mutable ArrayLists are handed over as the read-only List type that the constructor
        // declares.
        return ApiArea(
            type,
            coordinates
        )
      }
      override fun newArray(size: Int): Array<ApiArea?> = arrayOfNulls(size)
    }
  }
}
