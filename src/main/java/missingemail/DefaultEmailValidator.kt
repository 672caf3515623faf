/*
 * True only when the whole string matches Android's EMAIL_ADDRESS pattern.
 */
package missingemail

import android.util.Patterns

internal class DefaultEmailValidator : EmailValidator {
    override fun validate(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
