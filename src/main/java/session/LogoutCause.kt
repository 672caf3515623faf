package session

/**
 * Represents what led to the session being ended.
 */
enum class LogoutCause {
    /**
     * Adding a constant forces every exhaustive when over LogoutCause to handle it.
     */
    USER,
    BACKEND
}
