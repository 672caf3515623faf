package referral

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import host.AppHost
import host.launchKnownUser
import host.openDrawerItem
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

/** Referrals from the drawer: the user's code is shown and shared; a friend's code is redeemed, an unknown one refused. */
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
        friend = AppHost.backend.store.userForAuthorization("Bearer " + AppHost.backend.store.seedUser("+4915100000001"))!!
        user = host.signInKnownUser { it["referring_user_set"] = false }
    }

    private lateinit var activity: MainActivity

    private fun openReferrals(): View {
        activity = launchKnownUser()
        openDrawerItem(activity, "Referrals")
        val fragment = AppHost.await { AppHost.fragments(activity).filterIsInstance<ReferralsFragment>().firstOrNull { it.isResumed } }
        return checkNotNull(fragment).requireView()
    }

    private fun <T : View> View.view(name: String): T = findViewById(resources.getIdentifier(name, "id", context.packageName))

    private fun redeem(root: View, code: String) {
        root.view<EditText>("redeemEditText").setText(code)
        val button = root.view<View>("redeemButton")
        assertNotNull(AppHost.await { button.isEnabled.takeIf { it } })
        button.performClick()
    }

    @Test
    fun ownCodeIsSharedAndFriendsCodeRedeemed() {
        val root = openReferrals()
        val code = user["referral_code"] as String
        assertNotNull(AppHost.await { root.view<TextView>("referralCodeTextView").text.toString().takeIf { it == code } })

        root.view<View>("shareReferralCodeButton").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        val friendsLeft = friend["remaining_referrals"] as Int
        redeem(root, friend["referral_code"] as String)
        assertNotNull(AppHost.await { (user["referring_user_set"] == true).takeIf { it } })
        assertEquals(friendsLeft - 1, friend["remaining_referrals"])
    }

    @Test
    fun unknownCodeIsRefused() {
        val root = openReferrals()
        redeem(root, "NOSUCHCODE")
        val invalid = root.context.getString(com.dormeria.app.R.string.referrals_code_invalid)
        assertNotNull(AppHost.await { root.view<TextInputLayout>("redeemInputLayout").error?.toString()?.takeIf { it == invalid } })
        assertFalse(user["referring_user_set"] == true)
    }
}
