/*
 * Suspending action with no arguments and no result, called through invoke.
 */
package app.location

interface SetSuppressionAction {
    suspend operator fun invoke()
}
