/*
 * Enumerates notification categories, each holding a fixed label string such as
 * ride_notifications.
 */
package notifications2

internal enum class NotificationType(val label: String) {
    RIDE("ride_notifications"),
    BOOKING("booking_notifications"),
    BOOKING_BY_OPERATOR("booking_by_operator_notifications"),
    PAYMENT("payment_notifications"),
    REFERRAL("referral_notifications");
}
