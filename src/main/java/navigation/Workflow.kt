/*
 * Holds a navigation Destination with a screen count, written to and read from a Parcel by hand so
 * it can be stored in Android Bundles.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable
import app.booking.state.Destination

data class Workflow(
    val destination: Destination,
    val screens: Int = 1
) : Parcelable {
    val count: Int get() = screens

    /**
     * The destination is written before screens, and createFromParcel must read them in the same
     * order or the values are misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(destination, flags)
        parcel.writeInt(screens)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Workflow> {
        /**
         * The !! throws if the parcel holds a null destination.
         */
        override fun createFromParcel(parcel: Parcel): Workflow = Workflow(
            parcel.readParcelable<Destination>(Workflow::class.java.classLoader)!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<Workflow?> = arrayOfNulls(size)
    }
}
