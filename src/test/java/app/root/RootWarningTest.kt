/*
 * Sets the ShadowRootBeer flag, starts a signed-in session and looks for a dialog that carries the
 * rooted-device warning title.
 */
package app.root

import host.AppHost
import host.ShadowRootBeer
import host.SignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import translations.R

/** The rooted-device warning at start: shown on a rooted phone, not on an ordinary one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootWarningTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @After
    fun ordinaryPhoneAgain() {
        // The flag is static, so it is cleared after each test to keep later tests on an ordinary
        // phone.
        ShadowRootBeer.rooted = false
    }

    @Test
    fun rootedPhoneGetsTheWarning() {
        ShadowRootBeer.rooted = true
        val activity = SignedIn.start()
        val title = activity.getString(R.string.ki_selvaTec_booking_error_title)
        assertNotNull("warning", AppHost.await { SignedIn.dialogTexts().takeIf { title in it } })
    }

    @Test
    fun ordinaryPhoneGetsNone() {
        val activity = SignedIn.start()
        // The block only yields null, so this is a pause that gives a warning time to appear
        // before the check.
        AppHost.await(2_000) { null }
        val title = activity.getString(R.string.ki_selvaTec_booking_error_title)
        // Only dialogs that are still showing count.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && title in SignedIn.dialogTexts(it) })
    }
}
