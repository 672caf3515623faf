/*
 * Destination wrapping RatingArgs, which it writes and reads as a nested Parcelable.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable
import com.dormeria.domain.ride.models.RatingArgs

data class Rating(val ratingArgs: RatingArgs) : Destination() {

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            // Rating's class loader is used to resolve the nested object's class, and a null
            // result fails at the !! assertion.
            return Rating(parcel.readParcelable(Rating::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ratingArgs, flags)
    }

    override fun describeContents() = 0
}
