package editemail

import resources.StringRes
import text.TextRef

/**
 * Hint of the email field.
 *
 * The optional suffix is appended unless an email is required.
 */
internal fun EmailState.getEmailHint(): TextRef {
    // A required email shows the bare hint; otherwise hint and optional suffix are joined by one
    // space.
    return if (this.isEmailRequired) {
        TextRef.ofResId(StringRes.emailHint)
    } else {
        TextRef.ofString(
            "%s %s",
            TextRef.ofResId(StringRes.emailHint),
            TextRef.ofResId(StringRes.optionalSuffix),
        )
    }
}
