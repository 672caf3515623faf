/*
 * Holds one shared component in a companion slot; reading instance before assignInstance runs
 * throws UninitializedPropertyAccessException.
 */
package app.termsofservice.notaccepted

interface TosNotAcceptedComponent {
    companion object {
        lateinit var instance: TosNotAcceptedComponent
        @JvmName("assignInstance") fun setInstance(value: TosNotAcceptedComponent) { instance = value }
    }

    val provider: TosNotAcceptedProvider
}
