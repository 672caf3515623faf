/*
 * Drives the message center end to end in Robolectric: a known user with marketing allowed signs
 * in, two messages go straight into the Airship inbox, and the test follows them from the map's
 * unread dot into the drawer's Message center list, where it opens one and deletes the other.
 * Order matters here. Airship must be up with notifications enabled before the inbox is used, and
 * the list must be resumed again after Back before its Compose semantics are searched.
 * composeAction walks the unmerged semantics tree of every Compose root under a view and fires an
 * accessibility action on the first match or on its nearest ancestor that has that action.
 */
package messagecenter.ui

import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import host.AppHost
import host.launchKnownUser
import host.openDrawerItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull

/** Message center from the drawer: the inbox's messages are listed, and one tapped opens and is marked read. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageCenterTest {
    /**
     * AppHost.prepare runs once for the class, before any test method launches an activity.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @Test
    fun messagesAreListedAndOneIsOpenedAndRead() {
        // The lambda sets allow_marketing to true on the object it is handed before the program is
        // launched, which the opt-in wait below depends on.
        host.signInKnownUser { it["allow_marketing"] = true }
        val activity = launchKnownUser()
        // Marketing is on once Airship took off and the user's opt-in reached it.
        assertNotNull(AppHost.await { runCatching { UAirship.shared().pushManager.userNotificationsEnabled }.getOrNull()?.takeIf { it } })
        val inbox = MessageCenter.shared().inbox
        val now = System.currentTimeMillis()
        // now - 60_000 dates welcome one minute before timetable; only welcome carries a body,
        // which is what the opened message is later checked for.
        inbox.addMessage(Message("welcome", "Welcome aboard", now - 60_000, body = "Your first ride is on us"))
        inbox.addMessage(Message("timetable", "New winter timetable", now))
        // The map's menu button shows the unread dot.
        val map = AppHost.fragments(activity).first { it.isResumed && it.javaClass.`package`?.name == "app.map2" }
        // The dot's id is looked up by name at run time, and isShown needs the dot and every
        // parent visible, so takeIf keeps the wait going until the unread state reaches the map.
        val dot = map.requireView().findViewById<View>(map.resources.getIdentifier("menuButtonNotificationDot", "id", activity.packageName))
        assertNotNull("unread dot", AppHost.await { dot.isShown.takeIf { it } })

        openDrawerItem(activity, "Message center")
        // The list counts as ready only when the MessageCenterFragment is resumed and its Compose
        // texts already include the welcome title, so its texts can be read right away.
        val list = AppHost.await {
            AppHost.fragments(activity).firstOrNull { it is MessageCenterFragment && it.isResumed }
                ?.takeIf { "Welcome aboard" in AppHost.composeTexts(it.requireView()) }
        }
        assertNotNull("message list", list)
        assertTrue(AppHost.composeTexts(list!!.requireView()).contains("New winter timetable"))
        // The welcome message must still be unread before the tap, so the read check after opening
        // shows that opening it did the marking.
        assertFalse(inbox.getMessage("welcome")!!.isRead)

        assertTrue(AppHost.clickCompose(list.requireView(), "Welcome aboard"))
        // The opened screen is matched by class simple name, so it is found only while that class
        // is named MarketingMessageFragment.
        val opened = AppHost.await { AppHost.fragments(activity).firstOrNull { it.javaClass.simpleName == "MarketingMessageFragment" && it.isResumed } }
        assertNotNull("message", opened)
        assertNotNull(AppHost.await { AppHost.findByText(opened!!.requireView(), "Your first ride is on us") })
        // Being marked read is waited for rather than asserted at once; the timetable check after
        // it shows that only the opened message changed.
        assertNotNull(AppHost.await { inbox.getMessage("welcome")!!.isRead.takeIf { it } })
        assertFalse(inbox.getMessage("timetable")!!.isRead)

        // Back in the list, a long press selects the other message and the selection bar deletes it.
        activity.onBackPressed()
        // After Back the list is awaited again, keyed on the timetable title, before its semantics
        // tree is searched.
        val back = AppHost.await {
            AppHost.fragments(activity).firstOrNull { it is MessageCenterFragment && it.isResumed }
                ?.takeIf { "New winter timetable" in AppHost.composeTexts(it.requireView()) }
        }
        assertNotNull("message list again", back)
        // The long press goes to the first semantics node whose Text contains the timetable title,
        // or to the nearest ancestor with OnLongClick, which puts the list into selection.
        assertTrue(composeAction(back!!.requireView(), SemanticsActions.OnLongClick) { "New winter timetable" in it.texts() })
        // The block always yields null, so this only lets about a second pass for the selection
        // bar to appear.
        AppHost.await(1_000) { null }
        // The delete button is matched by content description rather than text and pressed through
        // its OnClick action; its confirmation dialog is awaited next.
        assertTrue(composeAction(back.requireView(), SemanticsActions.OnClick) { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == "Delete messages" } })
        val dialog = checkNotNull(AppHost.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } })
        // The confirmation's Delete button is searched from the dialog window's own decor view,
        // not the activity's.
        assertTrue(AppHost.clickCompose(dialog.window!!.decorView, "Delete"))
        // The message is still reachable by id with isDeleted set, yet it must no longer appear in
        // inbox.messages.
        assertNotNull(AppHost.await { inbox.getMessage("timetable")!!.isDeleted.takeIf { it } })
        assertFalse(inbox.messages.any { it.messageId == "timetable" })
    }

    /**
     * Gives each AnnotatedString in the node's Text property as a plain string, or an empty list
     * when the node has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Runs [action] on the first Compose element that [matches] (or the nearest one around it that has it). */
    private fun composeAction(view: View, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>, matches: (SemanticsNode) -> Boolean): Boolean {
        // Depth-first preorder: a node comes before its children, so firstOrNull returns the
        // outermost match in tree order.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Every ViewRootForTest under view is searched; unmerged trees keep each text on its own
        // node instead of folding it into a clickable parent.
        var node: SemanticsNode? = AppHost.all(view).filterIsInstance<ViewRootForTest>()
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull(matches)
        // Climbs from the match toward the root and runs the first action found, returning the
        // action's own Boolean; with no match, or no node up the chain having the action, the
        // result is false.
        while (node != null) {
            node.config.getOrNull(action)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }
}

