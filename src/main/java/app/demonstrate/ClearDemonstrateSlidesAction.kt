/*
 * Declares a suspending, invokable contract that clears the pending slide demonstration.
 */
package app.demonstrate

interface ClearDemonstrateSlidesAction {
    suspend operator fun invoke()
}
