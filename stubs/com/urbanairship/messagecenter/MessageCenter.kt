// Stands in for Airship's com.urbanairship.messagecenter.MessageCenter (urbanairship-message-center), not served by Maven Central.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {

    val inbox = Inbox()

    private var onShowMessageCenterListener: OnShowMessageCenterListener? = null

    fun interface OnShowMessageCenterListener {
        fun onShowMessageCenter(messageId: String?): Boolean
    }

    fun setOnShowMessageCenterListener(listener: OnShowMessageCenterListener?) {
        onShowMessageCenterListener = listener
    }

    fun showMessageCenter(messageId: String?) {
        // If no listener handles the call, nothing opens, unlike Airship, which then shows its
        // default Message Center.
        onShowMessageCenterListener?.onShowMessageCenter(messageId)
    }

    companion object {
        private val instance = MessageCenter()

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
