package app.sylavo

import events.ClickEvent

/**
 * Clicks on a passenger row, by the row's position in the list.
 */
sealed class TimePickerConfig : ClickEvent {
    data class EditPassenger(val position: Int) : TimePickerConfig()

    data class RemovePassenger(val position: Int) : TimePickerConfig()
}
