package app.primer.viewmodel

/**
 * A new subtype must be handled by every exhaustive when over this class.
 */
sealed class TrackingPrimerEvent {
    /** Initialize the view */
    public data object Initialize : TrackingPrimerEvent()

    /** Save the user's [tracking] choice */
    public data class SaveChoice(val tracking: Boolean) : TrackingPrimerEvent()

    /** Show an error */
    public data object ShowError: TrackingPrimerEvent()
}
