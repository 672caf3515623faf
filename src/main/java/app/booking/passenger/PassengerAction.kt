/*
 * Describes how the passenger form is opened: Add starts a new passenger, and Edit changes an
 * existing passenger at a list index. Both carry booking constraints and can travel through a
 * Parcel. Each subclass writes its fields in a fixed order, and its CREATOR reads them back in
 * that same order.
 */
package app.booking.passenger

import android.os.Parcel
import android.os.Parcelable
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

sealed class PassengerAction : Parcelable {

    abstract val constraints: BookingConstraints
    abstract val passenger: Passenger?

    data class Add(override val constraints: BookingConstraints) : PassengerAction() {
        // Add never carries a passenger, so this is always null and nothing is written for it.
        override val passenger: Nothing? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(constraints)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Add> {
            /**
             * The untyped readSerializable overload is deprecated on newer Android APIs, so the
             * cast supplies the type.
             */
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): Add =
                Add(parcel.readSerializable() as BookingConstraints)

            override fun newArray(size: Int): Array<Add?> = arrayOfNulls(size)
        }
    }

    data class Edit(
        override val constraints: BookingConstraints,
        override val passenger: Passenger,
        val index: Int
    ) : PassengerAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // createFromParcel reads constraints, then passenger, then index, so swapping these
            // writes would corrupt the decoded Edit.
            parcel.writeSerializable(constraints)
            parcel.writeSerializable(passenger)
            parcel.writeInt(index)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Edit> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): Edit = Edit(
                parcel.readSerializable() as BookingConstraints,
                parcel.readSerializable() as Passenger,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<Edit?> = arrayOfNulls(size)
        }
    }
}
