// Stands in for Airship's com.urbanairship.messagecenter.MessageFragment (urbanairship-message-center), not served by Maven Central:
// shows the inbox message with the given id and marks it read, as the SDK's message view does once the message is shown.
package com.urbanairship.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class MessageFragment : Fragment() {

    private val messageId: String? get() = arguments?.getString(MESSAGE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = MessageCenter.shared().inbox.getMessage(messageId)?.let { it.body ?: it.title }
        }

    override fun onResume() {
        super.onResume()
        val id = messageId ?: return
        if (MessageCenter.shared().inbox.getMessage(id) != null) {
            MessageCenter.shared().inbox.markMessagesRead(setOf(id))
        }
    }

    companion object {
        const val MESSAGE_ID = "messageId"

        @JvmStatic
        fun newInstance(messageId: String?): MessageFragment =
            MessageFragment().apply { arguments = Bundle().apply { putString(MESSAGE_ID, messageId) } }
    }
}
