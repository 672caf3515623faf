package consent

import android.view.View
import app.primer.viewmodel.TrackingPrimerFragment
import app.tracking.TrackingComponent
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.LoggingDestination

/**
 * The marketing and tracking primers at start, for a user who has not answered them: the answer is stored
 * on the backend and the user goes on to ride creation; with tracking declined, events are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class PrimersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /** A known user who has not answered [consent] yet. */
    private fun user(consent: String): MutableMap<String, Any?> {
        val user = host.signInKnownUser { it[consent] = null }
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        return user
    }

    private fun tap(fragment: androidx.fragment.app.Fragment, id: String) {
        val view = fragment.requireView()
        val button = view.findViewById<View>(view.resources.getIdentifier(id, "id", view.context.packageName))
        assertNotNull(AppHost.await { button.isEnabled.takeIf { it } })
        button.performClick()
    }

    private fun creationShown(activity: androidx.fragment.app.FragmentActivity) =
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" } }

    @Test
    fun marketingPrimerAnswerIsStored() {
        val user = user("allow_marketing")
        val activity = AppHost.launch().get()
        val primer = AppHost.await { AppHost.fragments(activity).firstOrNull { it is MarketingPrimerFragment && it.isResumed } }
        assertNotNull("marketing primer", primer)
        tap(primer!!, "grantButton")
        assertNotNull(AppHost.await { (user["allow_marketing"] == true).takeIf { it } })
        assertNotNull("ride creation", creationShown(activity))
    }

    /** Answers the tracking primer with [button]; the answer is stored on the backend and ride creation follows. */
    private fun answerTrackingPrimer(button: String, stored: Boolean) {
        val user = user("analytics_tracking")
        val activity = AppHost.launch().get()
        val primer = AppHost.await { AppHost.fragments(activity).firstOrNull { it is TrackingPrimerFragment && it.isResumed } }
        assertNotNull("tracking primer", primer)
        tap(primer!!, button)
        assertNotNull(AppHost.await { (user["analytics_tracking"] == stored).takeIf { it } })
        assertNotNull("ride creation", creationShown(activity))
    }

    @Test
    fun trackingAllowedSendsEvents() {
        answerTrackingPrimer("upsellPositive", stored = true)
        assertNotNull(AppHost.await { TrackingComponent.instance.trackingManager.state.get().takeIf { it != LoggingDestination } })
    }

    @Test
    fun trackingDeclinedDropsEvents() {
        answerTrackingPrimer("upsellNegative", stored = false)
        assertEquals(LoggingDestination, TrackingComponent.instance.trackingManager.state.get())
    }
}
