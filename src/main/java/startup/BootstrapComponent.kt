package startup

interface BootstrapComponent {
    companion object {
        lateinit var instance: BootstrapComponent
        @JvmName("assignInstance") fun setInstance(value: BootstrapComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): BootstrapComponent = instance
    }
}
