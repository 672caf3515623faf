/*
 * Global AppComponent slot; reading instance before setInstance throws
 * UninitializedPropertyAccessException.
 */
package app.core

interface AppComponent {
    companion object {
        lateinit var instance: AppComponent
        @JvmName("assignInstance") fun setInstance(value: AppComponent) { instance = value }
    }
}
