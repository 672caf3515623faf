/*
 * Global slot supplying the bootstrap repository; get throws until setInstance, named
 * assignInstance for Java, has run.
 */
package core

import bootstrap.BootstrapRepository

interface CoreDependencies {
    fun getBootstrapRepository(): BootstrapRepository

    companion object {
        lateinit var instance: CoreDependencies
        @JvmName("assignInstance") fun setInstance(value: CoreDependencies) { instance = value }
        fun get(): CoreDependencies = instance
    }
}
