package appstate

interface AppStateComponent {
    /**
     * Run each time the host activity resumes.
     */
    val resumeAction: () -> Unit
    companion object {
        lateinit var instance: AppStateComponent
        @JvmName("assignInstance") fun setInstance(value: AppStateComponent) { instance = value }
    }
}
