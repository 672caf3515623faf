/*
 * Robolectric tests that drive the referral screens against the in-process backend. Each test
 * seeds a friend and signs in a user, then launches MainActivity and finds views by their
 * resource-id names. It waits through AppHost.await until the UI or the backend records show the
 * expected change. A shared code is checked through the chooser intent the activity started. A
 * redemption is checked by the user's referring_user_set turning true and the friend's
 * remaining_referrals dropping by one, both read straight from the user and friend maps.
 */
package referral

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.booking.state.ReferralsPrompt
import app.referral2.createReferralFlow
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.app.R
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import host.AppHost
import host.launchKnownUser
import host.openDrawerItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referrals.prompt.ReferralsPromptFragment

/**
 * Referrals from the drawer: the user's code and what it earns are shown and the code is shared; a friend's code is
 * redeemed, an unknown one refused. The referral prompt shows and shares the code too.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private lateinit var user: MutableMap<String, Any?>
    private lateinit var friend: MutableMap<String, Any?>

    @Before
    fun users() {
        // The friend is seeded first under a fixed number. seedUser gives a token, and looking
        // that token up as a Bearer header yields the friend's record; the !! fails setup if the
        // lookup gives null.
        friend = AppHost.backend.store.userForAuthorization("Bearer " + AppHost.backend.store.seedUser("+4915100000001"))!!
        // The block sets referring_user_set to false, so every test starts from a user with no
        // referrer and the redemption checks can wait for it to become true.
        user = host.signInKnownUser { it["referring_user_set"] = false }
    }

    /**
     * Set by openReferrals or the prompt tests before assertShared is called, since assertShared
     * reads the activities this activity started.
     */
    private lateinit var activity: MainActivity

    private fun openReferrals(): View {
        activity = launchKnownUser()
        openDrawerItem(activity, "Referrals")
        // await's null result counts as failure, so checkNotNull turns a ReferralsFragment that
        // never resumed into an error before requireView is called.
        val fragment = AppHost.await { AppHost.fragments(activity).filterIsInstance<ReferralsFragment>().firstOrNull { it.isResumed } }
        return checkNotNull(fragment).requireView()
    }

    /**
     * Ids are looked up by name at runtime, so these tests do not depend on the R.id constants.
     */
    private fun <T : View> View.view(name: String): T = findViewById(resources.getIdentifier(name, "id", context.packageName))

    private fun redeem(root: View, code: String) {
        root.view<EditText>("redeemEditText").setText(code)
        val button = root.view<View>("redeemButton")
        // takeIf turns a disabled button into null, so await keeps polling until the button is
        // enabled; clicking earlier would do nothing.
        assertNotNull(AppHost.await { button.isEnabled.takeIf { it } })
        button.performClick()
    }

    /** The share sheet the host recorded carries [code]. */
    private fun assertShared(code: String) {
        // nextStartedActivity takes the next recorded intent, so each share click must be matched
        // by exactly one assertShared call.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    /**
     * The stored count serves both as the plural quantity and as the format argument, so a count
     * of 3 picks the plural form for 3 and inserts 3.
     */
    private fun invitationsLeft(root: View, plural: Int): String =
        (user["remaining_referrals"] as Int).let { root.resources.getQuantityString(plural, it, it) }

    @Test
    fun ownCodeIsSharedAndFriendsCodeRedeemed() {
        val root = openReferrals()
        val code = user["referral_code"] as String
        // The code appears asynchronously, so the test waits until the text equals the stored
        // referral_code.
        assertNotNull(AppHost.await { root.view<TextView>("referralCodeTextView").text.toString().takeIf { it == code } })
        assertTrue(root.view<TextView>("descriptionTextView").text.endsWith(invitationsLeft(root, R.plurals.referrals_invitations_left)))

        root.view<View>("shareReferralCodeButton").performClick()
        assertShared(code)

        // Read before redeeming, so the decrease by one can be checked afterwards.
        val friendsLeft = friend["remaining_referrals"] as Int
        redeem(root, friend["referral_code"] as String)
        // Redemption is asynchronous, so the test waits until the backend has set the referrer on
        // the user's record.
        assertNotNull(AppHost.await { (user["referring_user_set"] == true).takeIf { it } })
        assertEquals(friendsLeft - 1, friend["remaining_referrals"])
    }

    @Test
    fun unknownCodeIsRefused() {
        val root = openReferrals()
        redeem(root, "NOSUCHCODE")
        val invalid = root.context.getString(R.string.referrals_code_invalid)
        // The refusal shows up as the input layout's error, which must equal the
        // referrals_code_invalid string.
        assertNotNull(AppHost.await { root.view<TextInputLayout>("redeemInputLayout").error?.toString()?.takeIf { it == invalid } })
        // A refused code must leave the user without a referrer.
        assertFalse(user["referring_user_set"] == true)

        // Done again on the refused code is ignored; the corrected code is still redeemed.
        root.view<EditText>("redeemEditText").onEditorAction(EditorInfo.IME_ACTION_DONE)
        redeem(root, friend["referral_code"] as String)
        assertNotNull(AppHost.await { (user["referring_user_set"] == true).takeIf { it } })
    }

    /** The referral prompt, opened as the passenger options screen opens it (ReferralsPrompt). */
    @Test
    fun promptShowsAndSharesOwnCode() {
        activity = launchKnownUser()
        activity.navigator.navigate(ReferralsPrompt)
        val prompt = AppHost.await { AppHost.fragments(activity).filterIsInstance<ReferralsPromptFragment>().firstOrNull { it.isResumed } }
        // The prompt is opened through the navigator rather than the drawer; a prompt that never
        // resumes fails here with the message "referral prompt".
        val root = checkNotNull(prompt) { "referral prompt" }.requireView()
        val code = user["referral_code"] as String
        assertNotNull(AppHost.await { root.view<TextView>("codeTextView").text.toString().takeIf { it == code } })
        // The prompt uses its own plural resource, invites_left_plural, not the one the drawer
        // screen uses.
        assertTrue(root.view<TextView>("descriptionTextView").text.endsWith(invitationsLeft(root, R.plurals.invites_left_plural)))

        root.view<View>("shareButton").performClick()
        assertShared(code)
    }

    /** The prompt's rule for a ride's confirmed passengers (the passenger options' referral flow): due with company, once. */
    @Test
    fun promptIsDueOnceForARideWithCompany() {
        activity = launchKnownUser()
        // state is called with a passenger count and is suspending, hence runBlocking.
        val prompt = createReferralFlow(BookingConstraints(emptyList(), emptyList(), emptyList(), 6, false), emptyList()).state
        // The three calls share one flow and run in order: 1 passenger is not due, 2 is due, and 3
        // is not due because the prompt was already due once.
        runBlocking {
            assertFalse(prompt(1))
            assertTrue(prompt(2))
            assertFalse(prompt(3))
        }
    }
}
