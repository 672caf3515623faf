package notifications

interface NotificationComponent {
  fun notificationSink(): NotificationSink

  companion object {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var instance: NotificationComponent
  }
}
