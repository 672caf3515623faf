/*
 * Declares a suspending, invokable contract asking whether slides should be demonstrated.
 */
package app.demonstrate

interface HasDemonstrateSlidesAction {
    suspend operator fun invoke(): Boolean
}
