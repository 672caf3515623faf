/*
 * Holds one process-wide RxJava2Dependencies; setInstance must assign it before get is called, or
 * get throws UninitializedPropertyAccessException.
 */
package dependencies

import bootstrap.BootstrapRepository

interface RxJava2Dependencies {
    fun getBootstrapRepository(): BootstrapRepository

    companion object {
        lateinit var instance: RxJava2Dependencies
        @JvmName("assignInstance") fun setInstance(value: RxJava2Dependencies) { instance = value }
        fun get(): RxJava2Dependencies = instance
    }
}
