// Stands in for Airship's com.urbanairship.messagecenter.InboxListener (urbanairship-message-center), not served by Maven Central.
package com.urbanairship.messagecenter

fun interface InboxListener {
    fun onInboxUpdated()
}
