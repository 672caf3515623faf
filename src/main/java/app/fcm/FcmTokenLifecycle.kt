/*
 * Lets callers start token syncing and recover after a failed registration.
 */
package app.fcm

interface FcmTokenLifecycle {

    fun recoverFromError()

    fun start()
}
