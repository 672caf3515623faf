package consent

/**
 * The host activity's reactions to consent events that a screen can turn off.
 */
enum class ConsentStrategy {
    TermsOfService,
    Unauthorized,
}
