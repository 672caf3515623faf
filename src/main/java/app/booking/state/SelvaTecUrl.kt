/*
 * Destination carrying an optional url that is parceled as one nullable string, with null the
 * default.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

data class SelvaTecUrl(
    val url: String? = null
) : Destination() {
    companion object CREATOR : Parcelable.Creator<SelvaTecUrl> {
        override fun createFromParcel(parcel: Parcel): SelvaTecUrl {
            return SelvaTecUrl(parcel.readString())
        }

        override fun newArray(size: Int): Array<SelvaTecUrl?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    /**
     * With this override, logs show CreateWithSelvaTec(url=...) and not the class name that data
     * classes use by default.
     */
    override fun toString(): String = "CreateWithSelvaTec(url=$url)"
}
