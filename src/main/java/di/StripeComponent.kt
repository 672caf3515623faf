/*
 * Declares accessors for a SendCaptchaSolutionAction and an AdapterProvider that a built component
 * supplies.
 */
package di

import app.phoneverification.AdapterProvider
import app.phoneverification.SendCaptchaSolutionAction

interface StripeComponent {
    fun getInitAction(): SendCaptchaSolutionAction
    fun getStripeAdapter(): AdapterProvider
}
