package appstate

interface AppStateComponent {
    companion object {
        lateinit var instance: AppStateComponent
        @JvmName("assignInstance") fun setInstance(value: AppStateComponent) { instance = value }
    }
}
