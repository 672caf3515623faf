/*
 * Global slot exposing the bootstrap repository; setInstance must run before get or instance is
 * read.
 */
package data

import bootstrap.BootstrapRepository

interface DataComponent {
    val bootstrapRepository: BootstrapRepository

    companion object {
        lateinit var instance: DataComponent
        @JvmName("assignInstance") fun setInstance(value: DataComponent) { instance = value }
        fun get(): DataComponent = instance
    }
}
