/*
 * Declares a no-argument callback that is invoked with call syntax.
 */
package app.payment

interface Callback {
    operator fun invoke()
}
