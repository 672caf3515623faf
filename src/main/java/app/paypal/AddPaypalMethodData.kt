/*
 * Holds a secure element and nonce pair as a Parcelable, so it can be written to a Parcel and
 * rebuilt from one.
 */
package app.paypal

import android.os.Parcel
import android.os.Parcelable

data class AddPaypalMethodData(val secureElement: String, val nonce: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(secureElement)
        writeString(nonce)
    }

    class AddPaypalMethodDataCreator : Parcelable.Creator<AddPaypalMethodData> {
        override fun createFromParcel(parcel: Parcel): AddPaypalMethodData {
            return with(parcel) {
                // Strings are read in the order writeToParcel wrote them, and a null read back
                // throws through the !! operator.
                AddPaypalMethodData(
                    secureElement = parcel.readString()!!,
                    nonce = parcel.readString()!!,
                )
            }
        }
        override fun newArray(size: Int): Array<AddPaypalMethodData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AddPaypalMethodDataCreator()
    }
}
