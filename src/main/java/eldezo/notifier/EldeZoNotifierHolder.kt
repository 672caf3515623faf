/*
 * Process-wide slot for the notifier holder, and setInstance must run before holder or instance is
 * read.
 */
package eldezo.notifier

interface EldeZoNotifierHolder {
    fun getNotifier(): EldeZoNotifier

    companion object Holder {
        lateinit var instance: EldeZoNotifierHolder
        @JvmName("assignInstance") fun setInstance(value: EldeZoNotifierHolder) { instance = value }
        fun holder(): EldeZoNotifierHolder = instance
    }
}
