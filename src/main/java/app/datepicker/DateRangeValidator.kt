/*
 * Limits Material date picker selection to an inclusive millisecond range. It keeps that range
 * across parcelling by writing both bounds as longs, which the Creator reads back in the same
 * order.
 */
package app.datepicker

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

internal class DateRangeValidator(
    private val startMillis: Long,
    private val endMillis: Long,
) : CalendarConstraints.DateValidator {

    // Both bounds are inclusive.
    override fun isValid(date: Long): Boolean {
        // With start 100 and end 200, both 100 and 200 pass and 201 does not. If start exceeds
        // end, the range is empty and no date passes.
        return date in startMillis..endMillis
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startMillis)
        out.writeLong(endMillis)
    }

    class Creator : Parcelable.Creator<DateRangeValidator> {
        override fun createFromParcel(parcel: Parcel): DateRangeValidator {
            return DateRangeValidator(
                startMillis = parcel.readLong(),
                endMillis = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<out DateRangeValidator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
