package bootstrap

/**
 * Module the missing-email graph is built with.
 */
class BootstrapModule private constructor() {
    companion object {
        @JvmStatic
        fun create() = BootstrapModule()
    }
}
