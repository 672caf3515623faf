/*
 * Exposes the token lifecycle through a global instance that must be assigned before any read,
 * since reading a lateinit property before assignment throws.
 */
package app.fcm

interface FcmComponent {

    val lifecycle: FcmTokenLifecycle
    val fcmTokenLifecycle: FcmTokenLifecycle get() = lifecycle

    companion object {

        lateinit var instance: FcmComponent
        @JvmName("assignInstance") fun setInstance(value: FcmComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): FcmComponent = instance
    }
}
