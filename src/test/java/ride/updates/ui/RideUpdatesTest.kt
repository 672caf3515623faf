/*
 * Robolectric tests for the ride-update channel switches, using native graphics so screenshots can
 * be taken. openRideUpdates reaches the screen as a user would: drawer, Account, the privacy item,
 * then the ride updates section. switchOf finds a switch through Compose semantics by the text of
 * its row, and the tests flip it by invoking its OnClick action. The outcome is read back from the
 * local backend's notification settings under the store's lock. report only writes a screenshot
 * and prints the visible texts; it asserts nothing.
 */
package ride.updates.ui

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import account.manage.ManageAccountFragment
import app.bootstrap.AppDependencies
import app.userauth.UserAuth
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import privacy.ui.UserPrivacyFragment
import resources.StringRes
import java.io.File

/**
 * The channels a user gets ride updates on, reached from the drawer through the account and its
 * privacy settings: a switch the user flips is stored on the local backend; one it refuses stays as it was.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RideUpdatesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private fun report(activity: MainActivity, file: String) {
        // The screenshot goes under target/ and the fragment names and texts go to stdout, for
        // reading after a run; no assertion depends on them.
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
        AppHost.composeTexts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Gives null unless a fragment of the type is both present and resumed, so it can serve
     * directly as an await condition.
     */
    private fun resumed(activity: MainActivity, type: Class<*>) =
        AppHost.fragments(activity).firstOrNull { type.isInstance(it) && it.isResumed }

    /** The switch in the row of [label]. */
    private fun switchOf(activity: MainActivity, label: String): SemanticsNode? {
        // Takes the first semantics node whose Text list holds exactly the label; a missing label
        // gives null.
        val text = AppHost.semanticsNodes(activity.window.decorView)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } ?: return null
        val siblings = text.parent?.children.orEmpty()
        // Only siblings after the label within the same parent are searched, so the switch must
        // follow its label there. A label without a parent gives an empty list and null.
        return siblings.drop(siblings.indexOfFirst { it.id == text.id } + 1)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    }

    /**
     * A missing switch, and any state other than On, counts as off.
     */
    private fun isOn(activity: MainActivity, label: String) =
        switchOf(activity, label)?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On

    /** Drawer, Account, the privacy settings, Ride updates: each tapped as the user does. */
    private fun openRideUpdates(): MainActivity {
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        // The test waits for a resumed fragment from the app.map2 package before opening the
        // drawer.
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" } }
        // The drawer is opened through its repository, not by a swipe, and AppHost.frames runs
        // before the account item is searched.
        drawer.DrawerComponent.instance.drawerRepository().open()
        AppHost.frames(activity)
        val account = AppHost.findByText(activity.window.decorView, activity.getString(StringRes.account))
        assertNotNull("account item", account)
        // The found text may not be clickable itself, so the walk goes up its parents to the first
        // clickable one; first throws if none is.
        generateSequence(account) { it.parent as? View }.first { it.isClickable }.performClick()

        assertNotNull("account", AppHost.await { resumed(activity, ManageAccountFragment::class.java) })
        val privacy = activity.getString(StringRes.userPrivacy)
        // clickCompose reports whether it clicked. takeIf makes false null so await retries, and
        // == true treats a timeout (null) as failure.
        assertTrue("privacy item", AppHost.await { AppHost.clickCompose(activity.window.decorView, privacy).takeIf { it } } == true)

        val settings = AppHost.await { resumed(activity, UserPrivacyFragment::class.java) }
        assertNotNull("privacy settings", settings)
        // The ride updates section is a classic view found by id name, so a plain performClick
        // opens it.
        settings!!.requireView().findViewById<View>(activity.resources.getIdentifier("rideUpdatesSection", "id", activity.packageName)).performClick()

        assertNotNull("ride updates", AppHost.await { resumed(activity, RideUpdatesFragment::class.java) })
        return activity
    }

    /**
     * Synchronizing on the store takes the lock the server holds while answering a request, so the
     * read does not interleave with a request in flight; getValue throws for an unknown user id.
     * The result has one channel list per settings record.
     */
    private fun channels(userId: String): List<Any?> =
        synchronized(AppHost.backend.store) {
            val user = AppHost.backend.store.users.getValue(userId)
            AppHost.backend.store.userNotificationSettings(user).map { it["channels"] }
        }

    @Test
    fun switchedChannelIsStoredOnTheBackend() {
        val auth = AppHost.signIn()
        val activity = openRideUpdates()
        val sms = activity.getString(R.string.RideUpdates__delivery_sms)
        val email = activity.getString(R.string.RideUpdates__delivery_email)
        assertNotNull("channels", AppHost.await { switchOf(activity, sms) })
        // The user's stored channels: e-mail on, SMS off.
        assertNotNull(AppHost.await { isOn(activity, email).takeIf { it } })
        report(activity, "ride-updates.png")
        assertTrue(!isOn(activity, sms))

        // Invokes the switch's OnClick semantics action directly instead of a touch.
        switchOf(activity, sms)!!.config[SemanticsActions.OnClick].action!!()
        assertNotNull("sms on", AppHost.await { isOn(activity, sms).takeIf { it } })
        report(activity, "ride-updates-sms.png")
        // Exactly one settings record, whose channels must be sms then email in that order.
        assertEquals(listOf(listOf("sms", "email")), channels(auth.userId))
    }

    @Test
    fun refusedSwitchStaysAndShowsTheError() {
        // A landline number: the backend sends no SMS there.
        val token = AppHost.backend.store.seedUser(phoneNumber = "+493012345678")
        val userId = AppHost.backend.store.userForAuthorization("Bearer $token")!!["id"] as String
        // The token and id go into the app's auth store, so the launched app acts as this user.
        AppDependencies.instance.getUserAuthStore().set(UserAuth(accessToken = token, userId = userId))
        val activity = openRideUpdates()
        val sms = activity.getString(R.string.RideUpdates__delivery_sms)
        assertNotNull("channels", AppHost.await { switchOf(activity, sms) })

        switchOf(activity, sms)!!.config[SemanticsActions.OnClick].action!!()
        // The expected error text contains the user's own number.
        val message = "SMS can't be sent to +493012345678"
        assertNotNull("error shown", AppHost.await { AppHost.composeTexts(activity.window.decorView).firstOrNull { it == message } })
        report(activity, "ride-updates-refused.png")
        // After the refusal the switch stays off, and the backend still holds only e-mail.
        assertTrue(!isOn(activity, sms))
        assertEquals(listOf(listOf("email")), channels(userId))
    }
}
