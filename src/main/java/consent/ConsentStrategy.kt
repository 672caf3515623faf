package consent

/**
 * A consent check that a screen can turn off while it is shown.
 */
enum class ConsentStrategy {
    TermsOfService,
    Unauthorized,
}
