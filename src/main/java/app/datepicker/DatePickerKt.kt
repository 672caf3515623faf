/*
 * Shows a Material date picker where several separate days can be picked, using DateSelection as
 * the selector and limiting it to a range of epoch milliseconds. showSeriesDatesPicker turns ISO
 * date strings into UTC-midnight milliseconds, hands them to showDatePicker, and turns the
 * confirmed days back into sorted ISO strings. Both functions find the picker again by the tag
 * "datesPicker" to change its views, which works only because it is shown synchronously.
 */
package app.datepicker

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resources.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.time.ZoneOffset
import text.TextRef

@SuppressLint("RestrictedApi")
fun showDatePicker(
    fragmentManager: FragmentManager,
    dates: List<Long>,
    startMillis: Long,
    endMillis: Long,
    onDatesSelected: (List<Long>) -> Unit,
) {
    // The picker reads and writes this same instance, so the positive-button listener sees the
    // user's final choice through it.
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
    // Runs only on confirm. Days come back in the selection set's iteration order, not sorted.
    picker.addOnPositiveButtonClickListener {
        onDatesSelected(selection.selectedDays.toList())
    }
    // showNow commits the transaction immediately, so the findFragmentByTag call on the next line
    // can already find the fragment.
    picker.showNow(fragmentManager, "datesPicker")
    hideCalendarToggle(fragmentManager.findFragmentByTag("datesPicker"))
}

private fun hideCalendarToggle(datePicker: Fragment?) {
    // Hides the header toggle that switches to text input, because DateSelection supplies only an
    // empty view for that mode.
    datePicker?.requireView()?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.visibility = View.GONE
}

/**
 * The series picker: the days of the available rides (ISO dates) bound the range, the initially
 * selected ones are preselected, and the chosen days come back as ISO dates in calendar order.
 */
fun FragmentManager.showSeriesDatesPicker(
    availableDates: List<String>,
    selectedDates: List<String>,
    headline: TextRef,
    onDatesSelected: (List<String>) -> Unit,
) {
    // min() and max() throw on an empty list, so availableDates must hold at least one date. The
    // earliest and latest days become both the calendar bounds and the validator range.
    val available = availableDates.map(::toUtcMillis)
    showDatePicker(this, selectedDates.map(::toUtcMillis), available.min(), available.max()) { days ->
        onDatesSelected(days.sorted().map { toIsoDate(it) })
    }
    // Replaces the default title from getDefaultTitleResId with the caller's headline, once the
    // picker's view exists.
    findFragmentByTag("datesPicker")?.view?.findViewById<TextView>(com.google.android.material.R.id.mtrl_picker_title_text)?.let {
        it.text = headline.resolve(it.context)
    }
}

/**
 * Parses yyyy-MM-dd and takes midnight in UTC. toIsoDate reads the same UTC day back, so a round
 * trip gives the same string.
 */
private fun toUtcMillis(date: String): Long = LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

private fun toIsoDate(millis: Long): String = java.time.Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString()
