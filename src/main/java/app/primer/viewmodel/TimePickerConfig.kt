package app.primer.viewmodel

/**
 * The privacy policy link as read from the client info.
 */
sealed class TimePickerConfig {
    data class Url(val url: String?) : TimePickerConfig()
    data object Unavailable : TimePickerConfig()
}
