package editname

/**
 * What the edit-name screen reports: taps and text edits.
 */
sealed interface EditNameEvent {
    data object BackClicked : EditNameEvent
    data object CloseClicked : EditNameEvent
    data object SaveClicked : EditNameEvent
    data class FirstNameChanged(val value: String) : EditNameEvent
    data class LastNameChanged(val value: String) : EditNameEvent
}
