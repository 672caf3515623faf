package state

/**
 * What a settings switch shows: its value and whether a change of it is being saved.
 */
data class SwitchState(
    val checked: Boolean,
    val progressVisible: Boolean = false,
)
