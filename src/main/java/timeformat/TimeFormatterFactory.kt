/*
 * Builds the time-related services and wires each implementation from the provider or formatter
 * the caller supplies.
 */
package timeformat

import android.content.Context
import android.text.format.DateFormat
import clock.TimeOffsetAdapter
import clock.TimeOffsetProvider
import clock.TimeProvider
import clock.TimeProviderImpl
import clockoffset.TimeOffsetProviderImpl
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import presenter.PresenterAction

class TimeFormatterFactory {
    fun createTimeFormatter(
        timeProvider: TimeProvider,
        context: Context,
        locale: Locale,
    ): TimeFormatter {
        // The cast assumes the platform returns a SimpleDateFormat; its pattern carries the user's
        // 12- or 24-hour setting into java.time.
        val timeFormat = DateFormat.getTimeFormat(context) as SimpleDateFormat

        // Only the digits are localized here through the locale's decimal style; the pattern is
        // parsed with the default locale.
        val formatter = DateTimeFormatter.ofPattern(timeFormat.toPattern())
            .withDecimalStyle(DecimalStyle.of(locale))

        // todayString keeps its default, so "today"-style relative text comes from
        // RelativeTimeSpanFormatter.
        return PlatformTimeFormatter(timeProvider, locale, formatter)
    }

    fun createTimeFrameFormatter(timeFormatter: TimeFormatter): TimeFrameFormatter {
        return TimeFrameFormatterImpl(timeFormatter = timeFormatter)
    }

    fun createTimeOffsetAdapter(timeOffsetProvider: TimeOffsetProvider): PresenterAction {
        return TimeOffsetAdapter(timeOffsetProvider)
    }

    fun createTimeProvider(): TimeProvider {
        return TimeProviderImpl()
    }

    fun createTimeOffsetProvider(timeProvider: TimeProvider): TimeOffsetProvider {
        return TimeOffsetProviderImpl(timeProvider)
    }
}
