package consent

/**
 * Consent checks a screen can switch off through DisabledStrategiesAware.
 */
enum class ConsentStrategy {
    TermsOfService,
    Unauthorized,
}
