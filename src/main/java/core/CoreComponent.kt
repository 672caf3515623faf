package core

interface CoreComponent {
    companion object {
        lateinit var instance: CoreComponent
        @JvmName("assignInstance") fun setInstance(value: CoreComponent) { instance = value }
        fun get(): CoreComponent = instance
    }
}
