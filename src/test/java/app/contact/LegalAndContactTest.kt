/*
 * Checks the drawer's legal and support entries on a signed-in MainActivity under Robolectric.
 * Each tapped entry must start an activity whose intent carries a backend URL, a tel: URI or an
 * sms: URI. Intents are checked through started(), which takes the next recorded intent, so every
 * check must directly follow its tap and keep the tap order. openSupport is the shared setup of
 * the two support tests. The last test makes intents with no handler fail and checks that the
 * contact screen survives them.
 */
package app.contact

import android.content.Intent
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import host.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import resources.StringRes
import ui.actions.ActionListFragment

/**
 * Legal and support from the drawer: each entry opens what the backend's client info and the selected product
 * name (a web page, the dialer, an SMS), recorded by the host as the next started activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegalAndContactTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * Robolectric removes each intent it returns here, so a second call after a single tap gives
     * null.
     */
    private fun started(activity: MainActivity): Intent? = shadowOf(activity).nextStartedActivity

    /** Starts signed in and opens support from the drawer. */
    private fun openSupport(): MainActivity {
        val activity = SignedIn.start()
        SignedIn.openFromDrawer(activity, activity.getString(StringRes.support))
        // Fails here, before any tap, if the contact screen does not resume within await's
        // timeout.
        assertNotNull("contact", AppHost.await { SignedIn.resumed(activity, ContactFragment::class.java) })
        return activity
    }

    @Test
    fun legalEntriesOpenTheTermsAndThePrivacyPolicy() {
        val activity = SignedIn.start()
        SignedIn.openFromDrawer(activity, activity.getString(StringRes.legal))
        assertNotNull("legal", AppHost.await { SignedIn.resumed(activity, ActionListFragment::class.java) })
        val terms = activity.getString(StringRes.terms_of_service)
        assertNotNull("entries", AppHost.await { AppHost.findByText(activity.window.decorView, terms) })
        SignedIn.report(activity, "legal.png")
        SignedIn.tapView(activity.window.decorView, terms)
        // also checks the URL inside the chain and passes the intent through, so the outer assert
        // compares its action. With no intent, the action is null and the outer assert fails.
        assertEquals(Intent.ACTION_VIEW, started(activity)?.also { assertEquals(AppHost.backend.baseUrl + "legal/terms", it.dataString) }?.action)
        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.privacy_policy))
        assertEquals(AppHost.backend.baseUrl + "legal/privacy", started(activity)?.dataString)
    }

    @Test
    fun supportShowsTheProductsContacts() {
        val activity = openSupport()
        // The order of this list is the order the entries must have on screen.
        val labels = listOf(StringRes.contact_qa, StringRes.contact_mail, StringRes.contact_hotline, StringRes.contact_sms, StringRes.contact_website, StringRes.contact_other)
            .map { activity.getString(it) }
        // Waits only on the last label, taking its appearance as the list being shown.
        assertNotNull("entries", AppHost.await { AppHost.findByText(activity.window.decorView, labels.last()) })
        SignedIn.report(activity, "contact.png")
        // Filtering the visible texts down to these labels keeps their screen order. Equality then
        // checks presence, order and the absence of duplicates all at once.
        assertEquals(labels, AppHost.visibleTexts(activity.window.decorView).filter { it in labels })

        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.contact_qa))
        assertEquals(AppHost.backend.baseUrl + "help/berlin", started(activity)?.dataString)
        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.contact_hotline))
        // !! fails the test at once if the hotline tap started nothing.
        started(activity)!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+4930123456", it.dataString) }
        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.contact_sms))
        // The plus sign appears percent-encoded as %2B in the SMS URI, while the tel: URI above
        // keeps it as "+".
        assertEquals("sms:%2B4930123457", started(activity)?.dataString)
        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.contact_website))
        assertEquals(AppHost.backend.baseUrl + "support/berlin", started(activity)?.dataString)
        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.contact_other))
        assertEquals(AppHost.backend.baseUrl + "other", started(activity)?.dataString)
    }

    @Test
    fun hotlineAndSmsWithoutAnAppForThemLeaveTheContactScreenOpen() {
        val activity = openSupport()
        val sms = activity.getString(StringRes.contact_sms)
        assertNotNull("entries", AppHost.await { AppHost.findByText(activity.window.decorView, sms) })
        // A device with no dialer and no messaging app: nothing takes the intents.
        shadowOf(activity.application).checkActivities(true)
        SignedIn.tapView(activity.window.decorView, activity.getString(StringRes.contact_hotline))
        SignedIn.tapView(activity.window.decorView, sms)
        // Still resumed after both taps, so the app neither crashed nor left the screen.
        assertNotNull(SignedIn.resumed(activity, ContactFragment::class.java))
    }
}
