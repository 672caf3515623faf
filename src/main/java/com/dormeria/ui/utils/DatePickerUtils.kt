/*
 * Shows Material date pickers from a FragmentManager. The main extension builds the picker from
 * constraints, a starting selection and an optional title, and passes the confirmed selection in
 * epoch millis to the callback. The other two entry points only fill in its parameters. By default
 * the range allows ages from eighteen to one hundred years.
 */
package com.dormeria.ui.utils

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Both validators must pass: days from about one hundred years ago up to eighteen years ago,
 * counted from now each time this is built.
 */
private fun createDateConstraints(): CalendarConstraints {
    val validators = listOf(
        DateValidatorPointForward.from(hundredYearsAgoMillis()),
        DateValidatorPointBackward.before(eighteenYearsAgoMillis())
    )
    return CalendarConstraints.Builder()
        .setValidator(CompositeDateValidator.allOf(validators))
        .build()
}

/**
 * Subtracts calendar years in UTC, so 29 February minus 18 years is clamped to 28 February instead
 * of being counted as fixed-length days.
 */
private fun eighteenYearsAgoMillis(): Long {
    return Instant.now()
        .atOffset(ZoneOffset.UTC)
        .minus(18L, ChronoUnit.YEARS)
        .toInstant()
        .toEpochMilli()
}

private fun hundredYearsAgoMillis(): Long {
    return Instant.now()
        .atOffset(ZoneOffset.UTC)
        .minus(100L, ChronoUnit.YEARS)
        .toInstant()
        .toEpochMilli()
}

/**
 * A fixed starting day that does not depend on the current date, given at UTC midnight.
 */
fun defaultSelectionMillis(): Long {
    return LocalDateTime.of(1990, 1, 1, 0, 0)
        .toInstant(ZoneOffset.UTC)
        .toEpochMilli()
}

fun FragmentManager.showDatePicker(
    calendarConstraints: CalendarConstraints = createDateConstraints(),
    selection: Long = defaultSelectionMillis(),
    title: String? = null,
    positiveButtonClicked: (Long) -> Unit
) {
    // The title is set only when one is given; the picker is shown under the tag DatePicker.
    MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(calendarConstraints)
        .setSelection(selection)
        .also { builder -> title?.also(builder::setTitleText) }
        .build()
        .apply {
            addOnPositiveButtonClickListener { selectedDate ->
                positiveButtonClicked(selectedDate)
            }
        }
        .apply { show(this@showDatePicker, "DatePicker") }
}

/**
 * Plain-function form that opens on previousDate and keeps the default age-range constraints.
 */
fun showDatePicker(
    fragmentManager: FragmentManager,
    title: String?,
    previousDate: Long,
    onChange: (Long) -> Unit
) = fragmentManager.showDatePicker(selection = previousDate, title = title, positiveButtonClicked = onChange)

/**
 * Only the given validator limits the dates; without one every date can be picked.
 */
fun FragmentManager.showDatePicker(
    selection: Long,
    dateValidator: CalendarConstraints.DateValidator?,
    positiveButtonClicked: (Long) -> Unit
) = showDatePicker(
    calendarConstraints = CalendarConstraints.Builder().apply { dateValidator?.let { setValidator(it) } }.build(),
    selection = selection,
    positiveButtonClicked = positiveButtonClicked,
)
