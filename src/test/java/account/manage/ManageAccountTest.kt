/*
 * Robolectric tests that drive the real main activity against the local backend. Each UI test
 * signs in through SignedIn and opens the account screen from the drawer. It then taps Compose
 * texts or classic views found by resource name, polling with AppHost.await until the expected
 * screen or text appears. Results are checked on screen and also in the backend store or the auth
 * store. One test builds ManageAccountViewModel with fake sources to read its message channel
 * without any UI.
 */
package account.manage

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.bootstrap.AppDependencies
import app.phonenumber.PhoneNumberFragment
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import host.SignedIn
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pincode.PinCodeFragment
import resources.StringRes
import text.TextRef
import userdata.DeleteAndLogoutUserAction
import userdata.UserData
import userdata.UserDataStateSource

/**
 * Manage account from the drawer: the name and e-mail edited and saved on the local backend, the phone number
 * changed with the code the backend sends, the account deleted; the privacy switches stored on the backend and read
 * back, a change the backend refuses reported with the switch left as stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManageAccountTest {
    companion object {
        /**
         * AppHost.prepare runs once for the class, before the first test, and every test relies on
         * it.
         */
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * With no resumed fragment the chain yields null, and null == name is false, so this never
     * throws.
     */
    private fun shows(activity: MainActivity, name: String) =
        AppHost.fragments(activity).lastOrNull { it.isResumed }?.javaClass?.simpleName == name

    /**
     * Resolves the id from its resource name at run time. An unknown name gives id 0, no view is
     * found, and the !! fails the test.
     */
    private fun <T : View> view(activity: MainActivity, name: String): T =
        activity.findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    /**
     * Returns only once the seeded user's full name appears in the Compose tree, allowing up to 20
     * seconds for the first load, so every caller starts on a filled account screen.
     */
    private fun openAccount(): MainActivity {
        val activity = SignedIn.start()
        SignedIn.openFromDrawer(activity, activity.getString(StringRes.account))
        assertNotNull("account", AppHost.await(20_000) { AppHost.composeTexts(activity.window.decorView).takeIf { "Erika Mustermann" in it } })
        return activity
    }

    /**
     * Opens the e-mail editor by tapping the current address, matched by its domain. It types only
     * after the editor is resumed and its submit button is enabled, so setText reaches the
     * editor's field. The click submits whatever address it is given, valid or not.
     */
    private fun editEmail(activity: MainActivity, address: String) {
        SignedIn.tapCompose(activity.window.decorView, "@example.org")
        AppHost.await { view<View>(activity, "submitButton").takeIf { it.isEnabled && shows(activity, "EditEmailFragment") } }
        view<EditText>(activity, "emailTextField").setText(address)
        view<View>(activity, "submitButton").performClick()
    }

    @Test
    fun nameAndEmailAreSavedOnTheBackend() {
        val activity = openAccount()
        SignedIn.tapCompose(activity.window.decorView, "Erika Mustermann")
        // takeIf { it } turns false into null, so await keeps polling until the name editor is
        // resumed. The same idiom recurs below.
        assertNotNull("edit name", AppHost.await { shows(activity, "EditNameFragment").takeIf { it } })
        // Waits until the loaded first name is shown before typing into text field 0.
        AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { "Erika" in it } }
        SignedIn.typeCompose(activity.window.decorView, 0, "Maria")
        // A block that always returns null just lets 500 ms pass before Save is tapped.
        AppHost.await(500) { null }
        SignedIn.tapCompose(activity.window.decorView, activity.getString(StringRes.saveButton))
        assertNotNull("back on account", AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { "Maria Mustermann" in it } })
        // Checks the backend copy as well as the screen: the stored first name must be the one
        // typed.
        assertEquals("Maria", SignedIn.user["first_name"])

        editEmail(activity, "maria@example.org")
        assertNotNull("back on account", AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { "maria@example.org" in it } })
        SignedIn.report(activity, "account-edited.png")
        // The backend keeps the e-mail as a nested map, so the address is read from email_address
        // inside it.
        assertEquals("maria@example.org", (SignedIn.user["email"] as Map<*, *>)["email_address"])
    }

    @Test
    fun invalidEmailIsRefusedAndTheScreenStays() {
        val activity = openAccount()
        // The address has no @, so the test expects the generic error, the editor still resumed
        // and the stored address unchanged.
        editEmail(activity, "maria.example.org")
        val error = AppHost.await { AppHost.visibleTexts(activity.window.decorView).firstOrNull { it == activity.getString(StringRes.genericError) } }
        SignedIn.report(activity, "account-invalid-email.png")
        assertNotNull("error shown", error)
        assertTrue(shows(activity, "EditEmailFragment"))
        assertEquals("erika@example.org", (SignedIn.user["email"] as Map<*, *>)["email_address"])
    }

    /**
     * Taps the current number, types the new one, taps Update and waits for the PIN screen. It
     * then reads from the backend store the SMS code sent to that number, and the !! fails the
     * test if none was sent.
     */
    private fun requestNewNumber(activity: MainActivity, number: String): String {
        SignedIn.tapCompose(activity.window.decorView, "+4915112345678")
        assertNotNull("phone number input", AppHost.await { shows(activity, "PhoneNumberInputFragment").takeIf { it } })
        SignedIn.typeCompose(activity.window.decorView, 0, number)
        AppHost.await(500) { null }
        SignedIn.tapCompose(activity.window.decorView, activity.getString(StringRes.update))
        assertNotNull("PIN screen", AppHost.await { SignedIn.resumed(activity, PinCodeFragment::class.java) })
        return AppHost.backend.store.smsCodeFor(number)!!
    }

    @Test
    fun phoneNumberChangesWithTheCodeSent() {
        val activity = openAccount()
        val userId = SignedIn.user["id"] as String
        val code = requestNewNumber(activity, "+4915100000042")
        view<EditText>(activity, "pinCodeEditText").setText(code)
        // The PIN screen closes once the number is confirmed: back on the account.
        assertNotNull("PIN screen closed", AppHost.await { shows(activity, "ManageAccountFragment").takeIf { it } })
        // The user is read by the id saved before the change, so this checks the same account that
        // was edited.
        assertEquals("+4915100000042", AppHost.backend.store.users.getValue(userId)["phone_number"])
        val shown = AppHost.await { AppHost.composeTexts(activity.window.decorView).firstOrNull { "+4915100000042" in it } }
        SignedIn.report(activity, "account-phone-changed.png")
        assertNotNull("new number on account", shown)
    }

    @Test
    fun wrongCodeKeepsTheOldNumber() {
        val activity = openAccount()
        val code = requestNewNumber(activity, "+4915100000043")
        // Builds a code that is wrong in every digit: each digit is raised by one modulo 10, so
        // 1239 becomes 2340.
        view<EditText>(activity, "pinCodeEditText").setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        // The error is matched by a substring of its text.
        val error = AppHost.await { AppHost.visibleTexts(activity.window.decorView).firstOrNull { it.contains("verification code is not valid") } }
        SignedIn.report(activity, "account-phone-wrong-code.png")
        assertNotNull("error shown", error)
        assertNotNull(SignedIn.resumed(activity, PinCodeFragment::class.java))
        // The stored number is still the original one, because the wrong code changed nothing.
        assertEquals("+4915112345678", SignedIn.user["phone_number"])
    }

    /** The phone number's cancel and the privacy screen's back arrow lead back to the account, not out of the app. */
    @Test
    fun phoneCancelAndPrivacyBackReturnToTheAccount() {
        val activity = openAccount()
        SignedIn.tapCompose(activity.window.decorView, "+4915112345678")
        assertNotNull("phone number input", AppHost.await { shows(activity, "PhoneNumberInputFragment").takeIf { it } })
        SignedIn.tapCompose(activity.window.decorView, activity.getString(StringRes.cancel))
        assertNotNull("account after cancel", AppHost.await { shows(activity, "ManageAccountFragment").takeIf { it } })

        SignedIn.tapCompose(activity.window.decorView, activity.getString(StringRes.userPrivacy))
        assertNotNull("privacy", AppHost.await { privacy(activity) })
        val navigateBack = activity.getString(StringRes.navigateBack)
        // The back arrow is found by its content description among all views of the privacy
        // fragment, then clicked directly.
        AppHost.all(privacy(activity)!!.requireView()).first { it.contentDescription == navigateBack }.performClick()
        val account = AppHost.await { shows(activity, "ManageAccountFragment").takeIf { it } }
        SignedIn.report(activity, "account-back.png")
        assertNotNull("account after privacy", account)
        // Back must not close the activity itself.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deletedAccountIsForgottenAndLoginFollows() {
        val activity = openAccount()
        val userId = SignedIn.user["id"] as String
        SignedIn.tapCompose(activity.window.decorView, activity.getString(StringRes.deleteAccount))
        // Lets one second pass so the confirmation dialog exists before the latest dialog is
        // fetched.
        AppHost.await(1_000) { null }
        val dialog = ShadowDialog.getLatestDialog()
        SignedIn.tapCompose(dialog.window!!.decorView, activity.getString(StringRes.deleteAccountConfirm))
        assertNotNull("login", AppHost.await { SignedIn.resumed(activity, PhoneNumberFragment::class.java) })
        SignedIn.report(activity, "account-deleted.png")
        // Deletion must remove the user from the backend store and also leave the local auth store
        // empty.
        assertFalse(AppHost.backend.store.users.containsKey(userId))
        assertNull(AppDependencies.instance.getUserAuthStore().get())
    }

    /** A deletion the backend refuses is reported on the account screen's message channel. */
    @Test
    fun failedDeletionIsReported() {
        // No UI here: the view model gets an empty user data flow and a delete action that answers
        // Failure at once, so only its failure path runs.
        val viewModel = ManageAccountViewModel(
            object : UserDataStateSource { override fun invoke() = emptyFlow<UserData>() },
            object : DeleteAndLogoutUserAction {
                override fun invoke() = Single.just<DeleteAndLogoutUserAction.Result>(DeleteAndLogoutUserAction.Result.Failure)
            },
        )
        val messages = mutableListOf<TextRef>()
        // The collector is launched on Main.immediate before onDeleteUser, so it is already
        // collecting when the deletion runs.
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.navigationEvents.collect { messages += it } }
        viewModel.onDeleteUser()
        // Runs the work queued on the main looper before the collector is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        collecting.cancel()
        // Exactly one event, the generic error text, must arrive.
        assertEquals(listOf(TextRef.fromResource(StringRes.genericError)), messages)
    }

    // The privacy switches, from manage account.

    private fun privacy(activity: MainActivity) =
        AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.simpleName == "UserPrivacyFragment" }

    /**
     * The view with id name trackingSwitch is passed to AppHost.find with SwitchCompat as the
     * type. The !! fails the test when nothing is found.
     */
    private fun trackingSwitch(activity: MainActivity): SwitchCompat =
        AppHost.find<SwitchCompat>(activity.findViewById<View>(activity.resources.getIdentifier("trackingSwitch", "id", activity.packageName)))!!

    /**
     * Opens the account from the drawer and waits up to 20 seconds for the privacy entry, then
     * opens it. Returns only once the tracking switch is shown and enabled, so clicks that follow
     * reach a ready switch.
     */
    private fun openPrivacy(activity: MainActivity) {
        SignedIn.openFromDrawer(activity, activity.getString(StringRes.account))
        AppHost.await(20_000) { AppHost.composeTexts(activity.window.decorView).takeIf { activity.getString(StringRes.userPrivacy) in it } }
        SignedIn.tapCompose(activity.window.decorView, activity.getString(StringRes.userPrivacy))
        assertNotNull("privacy", AppHost.await { privacy(activity) })
        AppHost.await { trackingSwitch(activity).takeIf { it.isShown && it.isEnabled } }
    }

    @Test
    fun trackingIsStoredAndReadBack() {
        val activity = SignedIn.start()
        openPrivacy(activity)
        // The switch must start off for this user.
        assertFalse(trackingSwitch(activity).isChecked)
        trackingSwitch(activity).performClick()
        // Polls the backend user until analytics_tracking is true. Comparing with true also treats
        // a missing or null value as not yet saved.
        assertNotNull("saved", AppHost.await { (SignedIn.user["analytics_tracking"] == true).takeIf { it } })
        // Lets one second pass before the screen is opened a second time.
        AppHost.await(1_000) { null }

        // Opened again, the screen reads the stored value.
        openPrivacy(activity)
        assertNotNull("read back on", AppHost.await { trackingSwitch(activity).takeIf { it.isChecked } })
        SignedIn.report(activity, "privacy-tracking.png")
    }

    @Test
    fun refusedSwitchIsReportedAndStaysOff() {
        // The provider's feature map in the backend store is changed in place, so the backend
        // refuses the switch. The finally block sets it back to true so later tests see the
        // feature on.
        val features = AppHost.backend.store.provider["features"] as MutableMap<String, Any?>
        features["analytics_tracking"] = false
        try {
            // The user's stored value is set to false during start, so the switch begins off.
            val activity = SignedIn.start { SignedIn.user["analytics_tracking"] = false }
            openPrivacy(activity)
            trackingSwitch(activity).performClick()
            // Waits for a dialog that offers retry, and then requires it to show the generic error
            // too.
            val dialog = AppHost.await { SignedIn.dialogTexts().takeIf { activity.getString(StringRes.retry) in it } }
            SignedIn.report(activity, "privacy-refused.png")
            assertNotNull("retry offered", dialog)
            assertTrue(activity.getString(StringRes.generic_error) in dialog!!)
            // The refused change leaves the stored value false, and the switch must return to off.
            assertEquals(false, SignedIn.user["analytics_tracking"])
            assertNotNull("switch back off", AppHost.await { trackingSwitch(activity).takeIf { !it.isChecked } })
        } finally {
            features["analytics_tracking"] = true
        }
    }
}
