/*
 * Static holder for the TimeoutPolicy; getInstance and get read the same lateinit field, which
 * throws until setInstance runs.
 */
package timeout

interface TimeoutPolicy {
    companion object {
        lateinit var instance: TimeoutPolicy
        @JvmName("assignInstance") fun setInstance(value: TimeoutPolicy) { instance = value }
        @JvmName("requireInstance") fun getInstance(): TimeoutPolicy = instance
        fun get(): TimeoutPolicy = instance
    }
}
