/*
 * Opens the account screen from the drawer of a signed-in session, taps the concessionary fare
 * entry and presses contact. It then reads the recipients from the email intent that is wrapped in
 * the chooser the app started.
 */
package app.support

import android.content.Intent
import android.view.View
import host.AppHost
import host.SignedIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost
import resources.StringRes

/**
 * A user with no concessionary fare asks for one from manage account: the concessionary fare screen writes to the
 * support address that the backend names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConcessionaryFareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @Test
    fun concessionaryFareIsAskedOfSupport() {
        val activity = SignedIn.start()
        SignedIn.openFromDrawer(activity, activity.getString(StringRes.account))
        val apply = activity.getString(StringRes.applyConcessionaryFare)
        // This wait gets a 20_000 limit, while the other await calls here pass none.
        assertNotNull("offered", AppHost.await(20_000) { AppHost.composeTexts(activity.window.decorView).takeIf { apply in it } })
        SignedIn.tapCompose(activity.window.decorView, apply)
        assertNotNull("concessionary fare screen", AppHost.await { SignedIn.resumed(activity, ContactSupportFragment::class.java) })
        SignedIn.report(activity, "concessionary-fare.png")
        PaymentHost.view<View>(activity, "contactButton").performClick()
        // The started activity is a chooser, and the email intent itself travels in its
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The recipients must be exactly the one support address the backend names.
        assertArrayEquals(arrayOf("support@example.org"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
