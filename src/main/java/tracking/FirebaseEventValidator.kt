/*
 * Checks event and user-property names and values against fixed limits before they reach Firebase.
 * Each check returns false at the first rule that fails and logs that rule as an error. The rules
 * are length caps, a ban on names starting with firebase, google or ga in any case, and a pattern
 * of one letter followed by letters, digits or underscores.
 */
package tracking

import app.analytics.EventRecord
import app.logging.Logger
import app.logging.Severity
import analytics.userproperty.AnalyticsUserPropertyValue

/**
 * Helper class for Firebase Event validation.
 */
internal class FirebaseEventValidator : EventValidator {
    /**
     * The pattern is anchored at both ends, so the whole string must match. An empty string fails,
     * and so do "_id" and "page-view".
     */
    private val pattern = Regex("^[a-zA-Z][a-zA-Z0-9_]*$")

    // Screen names may be longer than regular event names
    private fun maxLength(screen: Boolean): Long = if (screen) 100 else 40

    /**
     * Rules are checked in order, so a name that is both too long and reserved logs only the
     * length error.
     */
    override fun validateUserProperty(userProperty: AnalyticsUserPropertyValue): Boolean = when {
        userProperty.name.length > 24 -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "User Property name exceeds max length (>24)! ${userProperty.name}",
                    null,
                )
            }
            false
        }
        userProperty.value.length > 36 -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "User Property value exceeds max length (>36)! ${userProperty.value}",
                    null,
                )
            }
            false
        }
        // The prefix check ignores case and matches any leading text. Names such as "gallery" or
        // "Game_start" are rejected because they begin with ga.
        hasPrefix(value = userProperty.name, ignoreCase = true, "firebase", "google", "ga") -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "User Property name may not start with a reserved keyword. ${userProperty.name}",
                    null,
                )
            }
            false
        }
        pattern.matches(userProperty.name).not() -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "User Property name [${userProperty.name}] may only include alphanumeric characters and underscores " +
                        "(but may not start with an underscore)",
                    null,
                )
            }
            false
        }
        // Values must match the same pattern as names. A value with a space or a hyphen fails, as
        // does one with a leading digit such as "2nd" or an empty value.
        pattern.matches(userProperty.value).not() -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "User Property value [${userProperty.value}] may only include alphanumeric characters and underscores " +
                        "(but may not start with an underscore)",
                    null,
                )
            }
            false
        }
        else -> true
    }

    /**
     * Parameter contents are not inspected here; only the name and the number of data entries are
     * checked.
     */
    override fun validateEvent(event: EventRecord): Boolean = when {
        // The cap depends on isScreen: a 60-character name passes as a screen but fails as a
        // regular event, which allows 40.
        event.name.length > maxLength(event.isScreen) -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "Event name exceeds max length (>(${maxLength(event.isScreen)}))! ${event.name}",
                    null,
                )
            }
            false
        }
        // More than 25 data entries fails, and exactly 25 passes.
        event.data.size > 25 -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "Event data exceeds max length (>25)! [name = ${event.name}, data = ${event.data}]",
                    null,
                )
            }
            false
        }
        hasPrefix(value = event.name, ignoreCase = true, "firebase", "google", "ga") -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "Event name may not start with a reserved keyword. ${event.name}",
                    null,
                )
            }
            false
        }
        pattern.matches(event.name).not() -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this@FirebaseEventValidator,
                    "Event name [${event.name}] may only include alphanumeric characters and underscores (but may not start " +
                        "with an underscore)",
                    null,
                )
            }
            false
        }
        else -> true
    }
}
