package consent

/**
 * Consent checks that a screen can switch off while it is shown.
 */
enum class ConsentStrategy {
    TermsOfService,
    Unauthorized,
}
