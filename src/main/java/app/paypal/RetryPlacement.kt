package app.paypal

/**
 * Defines the possible placements of the cancel button.
 */
enum class RetryPlacement {
    Center,
    /**
     * Used while an error shows, so cancel sits before retry.
     */
    BeforeRetry
}

typealias Position = RetryPlacement
