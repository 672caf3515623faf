/*
 * Marks which payment method form to open. It has two cases, and each carries an optional URL.
 * Each case writes only its URL to a Parcel and rebuilds itself from that one string. Each case
 * has its own `CREATOR`, so the Parcel rebuilds the right case.
 */
package selvatec.addpaymentmethod

import android.os.Parcel
import android.os.Parcelable

internal sealed class AddSelvaTecPaymentMethodType : Parcelable {

    abstract val url: String?

    data class Card(override val url: String?) : AddSelvaTecPaymentMethodType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
                // readString can return null, which fits the nullable url.
                override fun createFromParcel(parcel: Parcel): Card = Card(parcel.readString())

                override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
            }
        }

        // Returns 0 because no file descriptors are written.
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }
    }

    data class SepaDebit(override val url: String?) : AddSelvaTecPaymentMethodType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SepaDebit> = object : Parcelable.Creator<SepaDebit> {
                override fun createFromParcel(parcel: Parcel): SepaDebit = SepaDebit(parcel.readString())

                override fun newArray(size: Int): Array<SepaDebit?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }
    }
}
