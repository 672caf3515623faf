package app.datepicker

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resources.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

@SuppressLint("RestrictedApi")
fun showDatePicker(
    fragmentManager: FragmentManager,
    dates: List<Long>,
    startMillis: Long,
    endMillis: Long,
    onDatesSelected: (List<Long>) -> Unit,
) {
    // The callback below reads days from this same instance, so it must be the selector handed to
    // the builder.
    val selection = DateSelection()
    selection.setSelection(dates)
    val picker =
        MaterialDatePicker
            .Builder.customDatePicker(selection)
            .setCalendarConstraints(
                CalendarConstraints
                    .Builder()
                    .setValidator(DateRangeValidator(startMillis, endMillis))
                    .setStart(startMillis)
                    .setEnd(endMillis)
                    .build(),
            ).build()
    // Days arrive in the set's iteration order, with duplicates already collapsed.
    picker.addOnPositiveButtonClickListener {
        onDatesSelected(selection.selectedDays.toList())
    }
    picker.showNow(fragmentManager, "datesPicker")
    // The lookup tag must match the one passed on the line above, or the toggle stays visible.
    hideCalendarToggle(fragmentManager.findFragmentByTag("datesPicker"))
}

/**
 * A null fragment or missing toggle view leaves everything unchanged.
 */
private fun hideCalendarToggle(datePicker: Fragment?) {
    datePicker?.requireView()?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.visibility = View.GONE
}
