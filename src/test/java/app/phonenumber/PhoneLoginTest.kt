/*
 * Drives the phone-number login screens of a launched MainActivity through Robolectric and checks
 * each outcome against the in-process backend's store, which records sent SMS codes, the captcha
 * flag and users. The shared helpers find views by resource-id name, pick the resumed fragment,
 * and write a screenshot plus the visible texts to target/. sendNumber brings a flow up to the PIN
 * screen. From there the tests type the stored code or a corrupted one, while the other two tests
 * answer a captcha or send an empty number. AppHost.prepare runs once for the class, and the
 * captcha test clears the store flag it sets because the store is shared by every test.
 */
package app.phonenumber

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.bootstrap.AppDependencies
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pincode.PinCodeFragment
import java.io.File

/**
 * Phone-number login against the local backend: number -> code by "SMS" -> PIN -> token and the next screen;
 * a wrong code; an empty number.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * The most recently added fragment that is resumed, or null while none is, for example during
     * a transition.
     */
    private fun resumed(activity: MainActivity): Fragment? = AppHost.fragments(activity).lastOrNull { it.isResumed }

    /**
     * Resolves the id from its resource name at runtime with getIdentifier; an unknown name yields
     * id 0, findViewById returns null and the !! fails with a NullPointerException rather than an
     * assertion message.
     */
    private fun <T : View> view(activity: MainActivity, name: String): T =
        activity.findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    /**
     * Writes the screenshot under target/ and prints the fragment class names and every visible
     * text, so a failing run can be read from the log alone.
     */
    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    /** Types [number] on the login screen and sends it; returns once the PIN screen shows. */
    private fun sendNumber(activity: MainActivity, number: String) {
        AppHost.await { resumed(activity) as? PhoneNumberFragment }
        view<EditText>(activity, "numberEditText").setText(number)
        // The number is typed first and the button is then awaited as enabled, so the click comes
        // only once the screen has taken the input.
        AppHost.await { view<View>(activity, "sendNumberButton").takeIf { it.isEnabled } }
        view<View>(activity, "sendNumberButton").performClick()
        // Looks for any resumed PinCodeFragment rather than the last resumed fragment, so another
        // resumed fragment added after it cannot hide it.
        assertNotNull("PIN screen", AppHost.await { AppHost.fragments(activity).firstOrNull { it is PinCodeFragment && it.isResumed } })
    }

    @Test
    fun newNumberGetsCodeAndSignsIn() {
        val activity = AppHost.launch().get()
        val number = "+4915199990001"
        sendNumber(activity, number)
        // The backend store keeps the code it "sent", so the test reads it there instead of from
        // an inbox; null would mean no SMS went out for this number.
        val code = AppHost.backend.store.smsCodeFor(number)
        assertNotNull("code sent by SMS", code)
        // The resend countdown runs down from 15 seconds.
        assertNotNull("countdown", AppHost.await { view<TextView>(activity, "resendCodeCountdown").text?.toString()?.takeIf { it.startsWith("13 ") } })
        report(activity, "login-pin.png")
        view<EditText>(activity, "pinCodeEditText").setText(code)
        // Waits for the first screen after login: any resumed fragment that is neither the PIN
        // screen nor the number screen.
        val next = AppHost.await { resumed(activity)?.takeIf { it !is PinCodeFragment && it !is PhoneNumberFragment } }
        report(activity, "login-next.png")
        assertNotNull("next destination", next)
        val auth = AppDependencies.instance.getUserAuthStore().get()
        assertNotNull("token stored", auth)
        // The stored access token must map back to a backend user when sent as a Bearer
        // authorization value.
        assertNotNull(AppHost.backend.store.userForAuthorization("Bearer ${auth!!.accessToken}"))
        // A new user has no profile yet: sign-up comes next.
        assertEquals("RegistrationFragment", next!!.javaClass.simpleName)
    }

    @Test
    fun wrongCodeShowsErrorAndStays() {
        val activity = AppHost.launch().get()
        val number = "+4915199990002"
        sendNumber(activity, number)
        val code = AppHost.backend.store.smsCodeFor(number)!!
        // Shifts each digit up by one and wraps 9 to 0, so every position differs from the real
        // code: 4096 becomes 5107.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        view<EditText>(activity, "pinCodeEditText").setText(wrong)
        val error = AppHost.await {
            AppHost.visibleTexts(activity.window.decorView).firstOrNull { it.contains("verification code is not valid") }
        }
        report(activity, "login-wrong-code.png")
        assertNotNull("error shown", error)
        assertTrue(resumed(activity) is PinCodeFragment)
        // A refused code must leave no stored authorization behind.
        assertNull(AppDependencies.instance.getUserAuthStore().get())
    }

    @Test
    fun captchaWhenBackendAsks() {
        // The flag lives in the shared backend store, so the finally block below clears it even
        // when an assertion fails, and later tests then see no captcha.
        AppHost.backend.store.captchaRequired = true
        try {
            val activity = AppHost.launch().get()
            val number = "+4915199990003"
            AppHost.await { resumed(activity) as? PhoneNumberFragment }
            view<EditText>(activity, "numberEditText").setText(number)
            AppHost.await { view<View>(activity, "sendNumberButton").takeIf { it.isEnabled } }
            view<View>(activity, "sendNumberButton").performClick()
            // Collects the text of every TextView under the dialog's window.
            fun texts(dialog: Dialog) = AppHost.all(dialog.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
            // The captcha dialog (the start may also show other dialogs).
            val dialog = AppHost.await {
                // Picks the newest dialog that is still showing and whose texts include the
                // captcha question, and skips any other dialogs.
                ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it).any { t -> t.startsWith("What is") } }
            } as AlertDialog
            // The send is held back until the captcha is answered, so no code may exist yet.
            assertNull("no code before the captcha is solved", AppHost.backend.store.smsCodeFor(number))
            val question = texts(dialog).first { it.startsWith("What is") }
            // Pulls both operands out of the question, and the next line types their sum: "What is
            // 3 + 4?" gives 7.
            val (a, b) = Regex("(\\d+) \\+ (\\d+)").find(question)!!.destructured
            AppHost.find<EditText>(dialog.window!!.decorView)!!.setText((a.toInt() + b.toInt()).toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertNotNull("PIN screen", AppHost.await { AppHost.fragments(activity).firstOrNull { it is PinCodeFragment && it.isResumed } })
            assertNotNull("code sent after the captcha", AppHost.backend.store.smsCodeFor(number))
        } finally {
            AppHost.backend.store.captchaRequired = false
        }
    }

    @Test
    fun emptyNumberIsRefused() {
        val activity = AppHost.launch().get()
        AppHost.await { resumed(activity) as? PhoneNumberFragment }
        // The count of SMS already sent, so the last check can prove that the refused send added
        // none.
        val sent = AppHost.backend.store.sentSms.size
        view<EditText>(activity, "numberEditText").setText("")
        // The block only yields null, so this call serves for the time it waits and gives the
        // screen a chance to react to the cleared field.
        AppHost.await(1_000) { null }
        val button = view<View>(activity, "sendNumberButton")
        assertFalse("send enabled", button.isEnabled)
        AppHost.await(1_000) { null }
        assertTrue(resumed(activity) is PhoneNumberFragment)
        assertEquals(sent, AppHost.backend.store.sentSms.size)
    }
}
