package notifications

/**
 * Provides functionality for storing the set of notifications that have been dismissed by the user.
 */
interface DismissedNotifications {
  val dismissed: Set<String>

  fun dismiss(notification: String)
}
