/*
 * Holds one process-wide instance; get() throws until setInstance has run.
 */
package session

interface SessionConfig {
    companion object {
        lateinit var instance: SessionConfig
        @JvmName("assignInstance") fun setInstance(value: SessionConfig) { instance = value }
        fun get(): SessionConfig = instance
    }
}
