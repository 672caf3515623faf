package startup

interface BootstrapComponent {
    // Loads what the app needs from the backend once it has started.
    fun bootstrapAction(): suspend () -> Unit

    companion object {
        lateinit var instance: BootstrapComponent
        @JvmName("assignInstance") fun setInstance(value: BootstrapComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): BootstrapComponent = instance
    }
}
