/*
 * Checks the tickets screen against tickets sold on the local backend. TicketsHost.start seeds
 * each test's purchases in its callback before the app starts, and the rule ticketsInDrawer wraps
 * every test. ShadowHostWebView, named in @Config, records what web views load so the sheet's page
 * can be read. The first two tests read the screen; the third reads the view model's Ready state
 * directly.
 */
package feature.usertickets.ui

import app.usertickets.ui.UserTicketsViewModel
import app.usertickets.ui.UserTicketsViewModelFactory
import app.usertickets.ui.UserTicketsViewState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import backend.obj
import calrivik.TicketsHost
import calrivik.TicketsHost.webViews
import host.AppHost
import host.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import host.ShadowHostWebView
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/**
 * The user's tickets from the drawer: the tickets the backend sold, valid ones apart from expired ones, and one
 * ticket shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowHostWebView::class])
class UserTicketsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @get:Rule
    val provider = TicketsHost.ticketsInDrawer

    @Test
    fun validTicketsComeBeforeTheExpiredOnes() {
        val activity = TicketsHost.start { user ->
            TicketsHost.sold(user, "tp-day", LocalDate.now().minusDays(3))
            TicketsHost.sold(user, "tp-single")
        }
        TicketsHost.openUserTickets(activity)
        val texts = TicketsHost.awaitText(activity, "Day ticket").orEmpty()
        TicketsHost.report(activity, "user-tickets.png")
        val past = texts.indexOf("Tickets past title")
        // indexOf gives -1 for a missing text, so each part fails on absence: the past heading
        // must not be first, the single ticket must sit before it and the day ticket after it.
        assertTrue(texts.toString(), past > 0 && texts.indexOf("Single ticket") in 0 until past && texts.indexOf("Day ticket") > past)
    }

    @Test
    fun aValidTicketIsShownFromTheBackendsPage() {
        // Assigned inside the start callback, before the app launches, and read only afterwards.
        lateinit var ticket: backend.Obj
        val activity = TicketsHost.start { user -> ticket = TicketsHost.sold(user, "tp-single").obj("ticket")!! }
        TicketsHost.openUserTickets(activity)
        TicketsHost.awaitText(activity, "Single ticket")
        SignedIn.tapCompose(activity.window.decorView, "Single ticket")
        // While the page loads, the sheet's progress bar animates without end: the looper is run a task at a time, and
        // the window laid out, until the WebView has the page.
        val end = System.currentTimeMillis() + 20_000
        var web: ShadowHostWebView? = null
        while (web == null && System.currentTimeMillis() < end) {
            TicketsHost.step(activity)
            web = activity.window.decorView.webViews().map { Shadow.extract<ShadowHostWebView>(it) }.firstOrNull { it.page != null }
        }
        TicketsHost.report(activity, "user-ticket.png")
        assertTrue(TicketsHost.texts(activity).contains("Ticket sheet title"))
        // The web view must have loaded the URL the backend gave the ticket, and its page must
        // carry the ticket's id and title.
        assertEquals(ticket["webview_url"], web!!.lastLoadedUrl)
        assertTrue(web.page!!, web.page!!.contains(ticket["id"] as String) && web.page!!.contains("Single ticket"))
    }

    @Test
    fun cancelledAndEndedTicketsArePastAndOnesWithoutEndAreValid() {
        TicketsHost.start { user ->
            TicketsHost.sold(user, "tp-single")["status"] = "cancelled"
            TicketsHost.sold(user, "tp-day", LocalDate.now().minusDays(2))
            @Suppress("UNCHECKED_CAST")
            (TicketsHost.sold(user, "tp-day", LocalDate.now())["ticket"] as backend.Obj)["valid_until"] = null
        }
        // A fresh ViewModelStore gives a model tied to no activity, built straight from the
        // factory.
        val model = ViewModelProvider(ViewModelStore(), UserTicketsViewModelFactory)[UserTicketsViewModel::class.java]
        val ready = AppHost.await { model.state.value as? UserTicketsViewState.Ready }
        assertNotNull("loaded", ready)
        assertEquals(listOf("Day ticket"), ready!!.activeVouchers.map { it.productTitle })
        // Compared as a set because only membership is checked, not order.
        assertEquals(setOf("Single ticket", "Day ticket"), ready.pastVouchers.map { it.productTitle }.toSet())
    }
}
