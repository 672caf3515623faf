/*
 * Suspending yes-or-no check, called through invoke.
 */
package app.location

interface ShouldSuppressRationale {
    suspend operator fun invoke(): Boolean
}
