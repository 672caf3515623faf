/*
 * Publishes new terms in the backend store before launch, so the launched app meets a user with
 * outdated terms. It then finds the NewTermsDialog by its tag and presses its Close button.
 * Afterwards the dialog must be gone, the backend must record the acceptance and a fragment from
 * app.map2 must be resumed.
 */
package app.termsofservice

import host.AppHost
import newterms.NewTermsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A user whose terms are out of date: the backend answers 422 with the terms code, the app shows the
 * new-terms dialog; Close records the acceptance on the backend and the user stays on ride creation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewTermsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @Test
    fun outdatedTermsShowTheDialogAndAcceptingGoesOn() {
        val auth = AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        AppHost.backend.store.publishNewTerms()
        val activity = AppHost.launch().get()

        val dialog = AppHost.await {
            (activity.supportFragmentManager.findFragmentByTag("new-tos") as? NewTermsDialog)?.takeIf { it.isResumed }
        }
        assertNotNull("new-terms dialog", dialog)
        val window = dialog!!.requireDialog().window!!.decorView
        println("Dialog: ${AppHost.composeTexts(window)}")
        // The Close label is looked up by its resource name at runtime.
        val close = activity.getString(activity.resources.getIdentifier("booking_start_new_terms_close", "string", activity.packageName))
        // takeIf turns false into null, so the click is retried until clickCompose reports
        // success.
        assertNotNull(AppHost.await { AppHost.clickCompose(window, close).takeIf { it } })

        // Closed means the fragment manager no longer holds a fragment with that tag.
        assertNotNull("dialog closes", AppHost.await { (activity.supportFragmentManager.findFragmentByTag("new-tos") == null).takeIf { it } })
        assertEquals(true, AppHost.backend.store.users[auth.userId]!!["current_terms_accepted"])
        assertTrue(AppHost.fragments(activity).any { it.isResumed && it.javaClass.`package`?.name == "app.map2" })
    }
}
