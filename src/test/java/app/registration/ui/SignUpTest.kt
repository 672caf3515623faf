/*
 * Takes a user who is signed in but has no profile through sign-up, onboarding, the notification
 * prompt and the location rationale, and checks the backend store's user record along the way.
 * fillSignUp waits for the registration form to finish loading, fills in name and email, sets the
 * three toggles and confirms that submit became enabled. The second test changes the stored user
 * between filling and submitting, so the backend refuses the form. It then checks that the user
 * stays on the form and remains unregistered. Each stage writes a screenshot and the visible texts
 * to target/.
 */
package app.registration.ui

import android.view.View
import android.widget.EditText
import android.widget.CompoundButton
import app.permissions2.PermissionFragment
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import onboarding.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A signed-in user without a profile: sign-up, onboarding and the location rationale lead to ride creation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * The first resumed fragment of the given class, or null if none is resumed.
     */
    private fun resumed(activity: MainActivity, type: Class<*>) =
        AppHost.fragments(activity).firstOrNull { type.isInstance(it) && it.isResumed }

    private fun <T : View> view(activity: MainActivity, name: String): T =
        activity.findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun fillSignUp(activity: MainActivity) {
        assertNotNull("sign-up", AppHost.await { resumed(activity, RegistrationFragment::class.java) })
        // Yields the submit button only once the progress view is hidden, so the fields are filled
        // after the form has loaded.
        AppHost.await { view<View>(activity, "submitButton").takeIf { !view<View>(activity, "progressView").isShown } }
        view<EditText>(activity, "firstNameTextField").setText("Max")
        view<EditText>(activity, "lastNameTextField").setText("Muster")
        view<EditText>(activity, "emailTextField").setText("max@example.org")
        view<CompoundButton>(activity, "receiptToggle").isChecked = true
        view<CompoundButton>(activity, "minimumAgeConfirmationToggle").isChecked = true
        view<CompoundButton>(activity, "tosToggle").isChecked = true
        // Submit is expected to enable only after all fields and the three toggles are set.
        assertNotNull("submit enabled", AppHost.await { view<View>(activity, "submitButton").takeIf { it.isEnabled } })
    }

    @Test
    fun userWithoutProfileSignsUpAndReachesCreation() {
        // The user's id is kept so the backend record can be read after submitting.
        val userId = AppHost.signInWithoutProfile()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()

        fillSignUp(activity)
        report(activity, "signup-form.png")
        view<View>(activity, "submitButton").performClick()

        assertNotNull("onboarding", AppHost.await { resumed(activity, OnboardingFragment::class.java) })
        report(activity, "signup-onboarding.png")
        // The form's values must now be on the backend user record, with the email nested under
        // email_address.
        val user = AppHost.backend.store.users.getValue(userId)
        assertEquals("Max", user["first_name"])
        assertEquals("Muster", user["last_name"])
        assertEquals(true, user["registered"])
        assertEquals("max@example.org", (user["email"] as Map<*, *>)["email_address"])
        // assertTrue requires clickCompose to report success for the onboarding continue label.
        assertTrue(AppHost.clickCompose(activity.window.decorView, activity.getString(resources.StringRes.onboarding_continue)))
        // The block only yields null, so this call is a pause before the permission request is
        // read.
        AppHost.await(2_000) { null }
        // The notification permission prompt (API 33+) answered with yes.
        shadowOf(activity).getLastRequestedPermission()?.let { request ->
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }

        assertNotNull("location rationale", AppHost.await { resumed(activity, PermissionFragment::class.java) })
        report(activity, "signup-rationale.png")
        // The system prompt that the tap opens, answered with yes.
        AppHost.grantLocation()
        view<View>(activity, "requestButton").performClick()

        val creation = AppHost.await {
            // Ride creation is recognised by any resumed fragment whose class lies in package
            // app.map2.
            AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" }
        }
        report(activity, "signup-creation.png")
        assertNotNull("creation destination", creation)
    }

    @Test
    fun refusedSignUpShowsTheErrorAndStays() {
        val userId = AppHost.signInWithoutProfile("+4915188888888")
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        fillSignUp(activity)
        // Meanwhile the account changes elsewhere, so the backend refuses the form's version.
        AppHost.backend.store.updateUser(AppHost.backend.store.users.getValue(userId), mutableMapOf("version" to 0, "analytics_tracking" to true))
        view<View>(activity, "submitButton").performClick()

        // Waits for the backend's conflict message to appear as text anywhere on screen.
        assertNotNull("error shown", AppHost.await { AppHost.findByText(activity.window.decorView, "The record was changed in the meantime") })
        report(activity, "signup-refused.png")
        assertNotNull(resumed(activity, RegistrationFragment::class.java))
        // The refused submit must leave the backend user unregistered.
        assertEquals(false, AppHost.backend.store.users.getValue(userId)["registered"])
    }
}
