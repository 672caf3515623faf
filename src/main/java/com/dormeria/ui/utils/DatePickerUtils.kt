package com.dormeria.ui.utils

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.a_2
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.l_2
import com.google.android.material.datepicker.m_2
import com.google.android.material.datepicker.r_2
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Both bounds are computed when this is called, so the allowed range moves with the current date.
 */
private fun createDateConstraints(): a_2 {
    val validators = listOf(
        m_2.a(hundredYearsAgoMillis()),
        l_2.a(eighteenYearsAgoMillis())
    )
    return a_2.b_2()
        .e(d_2.c(validators))
        .a()
}

private fun eighteenYearsAgoMillis(): Long {
    // Subtracts calendar years in UTC rather than a fixed number of milliseconds, so leap days do
    // not shift the result.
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
 * Uses midnight UTC, matching the UTC basis of the bounds above.
 */
fun defaultSelectionMillis(): Long {
    return LocalDateTime.of(1990, 1, 1, 0, 0)
        .toInstant(ZoneOffset.UTC)
        .toEpochMilli()
}

/**
 * Default arguments are evaluated on each call, so every picker gets bounds relative to the
 * current time.
 */
fun FragmentManager.showDatePicker(
    calendarConstraints: a_2 = createDateConstraints(),
    selection: Long = defaultSelectionMillis(),
    title: String? = null,
    positiveButtonClicked: (Long) -> Unit
) {
    r_2.e_2.d()
        .f(calendarConstraints)
        .g(selection)
        .also { builder -> title?.also(builder::h) }
        .a()
        .apply {
            Q { selectedDate ->
                positiveButtonClicked(selectedDate)
            }
        }
        .apply { J(this@showDatePicker, "DatePicker") }
}
