/*
 * A Material DateSelector that holds a set of separate days as epoch milliseconds instead of one
 * day or a range. Each tap toggles a day in or out of the set. The picker reads the selection for
 * display and for the confirm state, and it parcels this object to keep it across recreation.
 * writeToParcel and Creator must agree on the layout: a count, then that many longs. There is no
 * text-input mode.
 */
package app.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Pair
import app.resources.R
import resources.StringRes
import com.google.android.material.resources.MaterialAttributes as ThemeAttributes
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.OnSelectionChangedListener

/**
 * The set rules out duplicate days. The Kotlin mutable sets used here keep insertion order, so the
 * selection lists days in the order they were picked.
 */
@SuppressLint("RestrictedApi")
internal class DateSelection(
    private var dates: MutableSet<Long> = mutableSetOf<Long>(),
) : DateSelector<List<Long>> {
    /**
     * Returns an empty FrameLayout, so this listener is never called. It throws if viewGroup is
     * null.
     */
    override fun onCreateTextInputView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
        constraints: CalendarConstraints,
        listener: OnSelectionChangedListener<List<Long>>,
    ): View {
        val context = viewGroup!!.context
        val view = FrameLayout(context)
        return view
    }

    override fun getDefaultTitleResId(): Int = StringRes.datePickerTitle

    override fun getSelectionDisplayString(context: Context) = ""

    /**
     * Returns a copy, so callers cannot change the internal set.
     */
    override fun getSelection(): List<Long> {
        return dates.toList()
    }

    /**
     * Complete as soon as one day is chosen. With an empty set, the picker keeps its confirm
     * button disabled.
     */
    override fun isSelectionComplete(): Boolean = dates.isNotEmpty()

    override fun getSelectedDays(): Collection<Long> = dates.toCollection(ArrayList())

    /**
     * No ranges are reported, so the calendar marks only single days.
     */
    override fun getSelectedRanges(): Collection<Pair<Long, Long>> = ArrayList()

    // No text input, so there is never an input error and no format to use.
    override fun getError(): String? = null

    override fun setTextInputFormat(format: java.text.SimpleDateFormat?) {}

    override fun getSelectionContentDescription(context: Context) = ""

    /**
     * Throws if the theme lacks materialCalendarTheme. The class name is used only in that error
     * message.
     */
    override fun getDefaultThemeResId(context: Context): Int =
        ThemeAttributes.resolveOrThrow(context, com.google.android.material.R.attr.materialCalendarTheme, MaterialDatePicker::class.java.canonicalName)

    /**
     * Replaces the set rather than filling the old one. Duplicate inputs collapse into one.
     */
    override fun setSelection(selection: List<Long>) {
        dates = selection.toMutableSet()
    }

    /**
     * Toggles the day. With dates {A}, select(A) gives {} and select(B) gives {A, B}.
     */
    override fun select(date: Long) {
        if (dates.contains(date)) {
            dates.remove(date)
        } else {
            dates.add(date)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The count comes first so that createFromParcel knows how many longs to read.
        out.writeInt(dates.size)
        for (date in dates) {
            out.writeLong(date)
        }
    }

    class Creator : Parcelable.Creator<DateSelection> {
        override fun createFromParcel(parcel: Parcel): DateSelection {
            val size = parcel.readInt()
            // A LinkedHashSet keeps the order in which the days were written.
            val set = LinkedHashSet<Long>(size)
            for (i in 0 until size) {
                set.add(parcel.readLong())
            }
            return DateSelection(set)
        }

        override fun newArray(size: Int) = arrayOfNulls<DateSelection>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateSelection> = DateSelection.Creator()
    }
}
