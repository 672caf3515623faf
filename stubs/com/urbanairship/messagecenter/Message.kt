// Stands in for Airship's com.urbanairship.messagecenter.Message (urbanairship-message-center), not served by Maven Central.
package com.urbanairship.messagecenter

class Message(
    val messageId: String,
    val title: String,
    val sentDateMs: Long,
    val expirationDateMs: Long? = null,
    val body: String? = null,
) {
    var isRead: Boolean = false
        internal set
    var isDeleted: Boolean = false
        internal set

    val isExpired: Boolean
        get() = expirationDateMs != null && expirationDateMs < System.currentTimeMillis()
}
