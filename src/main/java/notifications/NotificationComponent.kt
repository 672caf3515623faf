/*
 * Exposes the notification sink through a static instance; setInstance must run before holder() or
 * instance is read.
 */
package notifications

interface NotificationComponent {
  fun notificationSink(): NotificationSink

  companion object {
    lateinit var instance: NotificationComponent
    @JvmName("assignInstance") fun setInstance(value: NotificationComponent) { instance = value }
    fun holder(): NotificationComponent = instance
  }
}
