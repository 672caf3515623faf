/*
 * A closed set of booking sheet events: series dates, date and time clicks, and a series on/off
 * toggle.
 */
package app.datepicker

internal sealed interface BookingSheetEvent {
    data object SeriesDatesSelectionClicked : BookingSheetEvent
    data object DateClicked : BookingSheetEvent
    data object TimeClicked : BookingSheetEvent
    data class SeriesEnabled(val enabled: Boolean) : BookingSheetEvent
}
