package app.credits

/**
 * Taps on the credits screen.
 */
sealed class CreditsViewAction {
    data object Back : CreditsViewAction()
    data object Purchase : CreditsViewAction()
    data class SelectPackage(val item: CreditsItem) : CreditsViewAction()
}
