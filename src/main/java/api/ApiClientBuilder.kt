/*
 * Holds one process-wide builder set through setInstance; every getter returns that same instance
 * and throws if it is read before assignment.
 */
package api

interface ApiClientBuilder {
    fun locale(): java.util.Locale

    companion object {
        lateinit var instance: ApiClientBuilder
        @JvmName("assignInstance") fun setInstance(value: ApiClientBuilder) { instance = value }
        fun get(): ApiClientBuilder = instance
        fun createAndGet(): ApiClientBuilder = instance
        fun create(): ApiClientBuilder = instance
        fun holder(): ApiClientBuilder = instance
    }
}
