/*
 * Tests the ticket shop both through its screens and through its view model. The first test opens
 * the shop from the user's tickets, picks a product and buys it twice. The first attempt, with
 * Billing.authorized false, is declined and sells nothing; the second, with it true, leaves a
 * voucher in the store and closes the shop. shopFor creates a ride in the backend store and builds
 * CalriVikViewModel2 through CalriVikViewModelFactory outside any fragment, then returns the
 * ticket names of its Ready state. The Billing flag is static and is put back after each test.
 */
package calrivik

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import backend.iso
import backend.obj
import billing.Billing
import host.AppHost
import host.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * The ticket shop, from the user's tickets: the products the backend sells, one bought with the user's card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TicketShopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * A JUnit rule from TicketsHost, applied around each test.
     */
    @get:Rule
    val provider = TicketsHost.ticketsInDrawer

    @After
    fun unpaid() {
        // Resets the static flag so the next test starts with the declined default.
        Billing.authorized = false
    }

    @Test
    fun aTicketIsBoughtOnceThePaymentIsAuthorized() {
        val activity = TicketsHost.start()
        TicketsHost.openUserTickets(activity)
        TicketsHost.tapTopBarAction(activity)
        val shop = TicketsHost.awaitText(activity, "Single ticket")
        TicketsHost.report(activity, "ticket-shop.png")
        assertNotNull("shop", shop)
        SignedIn.tapCompose(activity.window.decorView, "Single ticket")
        assertNotNull("details", TicketsHost.awaitText(activity, "Buy ticket"))

        // The payment service's default answer: declined, and the shop shows the backend's message.
        AppHost.clickCompose(activity.window.decorView, "Buy ticket")
        val declined = TicketsHost.awaitText(activity, "The payment was declined")
        TicketsHost.report(activity, "ticket-shop-declined.png")
        assertNotNull("declined message", declined)
        // A declined payment must leave the user with no vouchers.
        assertTrue(TicketsHost.store.vouchers(SignedIn.user).isEmpty())

        Billing.authorized = true
        AppHost.clickCompose(activity.window.decorView, "Buy ticket")
        // Bought: the backend sold the ticket and the shop closes, back on the user's tickets.
        val bought = AppHost.await { synchronized(TicketsHost.store) { TicketsHost.store.vouchers(SignedIn.user).map { it.obj("product")!!["title"] } }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Single ticket"), bought)
        // The test must be back on the user's tickets with no CalriVikFragment left in the
        // activity.
        assertNotNull("shop closed", AppHost.await { TicketsHost.resumed(activity, "UserTicketsFragment")?.takeIf { AppHost.fragments(activity).none { it is CalriVikFragment } } })
        assertFalse(activity.isFinishing)
    }

    /** The shop's state for a ride in [productId]'s area, from the view model the fragment's factory builds. */
    private fun shopFor(productId: String, from: Pair<Double, Double>, to: Pair<Double, Double>): List<String> {
        val user = SignedIn.user
        // The ride starts an hour from now between the given points and is created under the
        // store's lock.
        val rideId = synchronized(TicketsHost.store) {
            TicketsHost.store.createRide(user, obj(
                "product_id" to productId,
                "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
                "origin" to obj("lat" to from.first, "lng" to from.second, "time" to iso(Instant.now().plusSeconds(3600)), "location_name" to "Start"),
                "destination" to obj("lat" to to.first, "lng" to to.second, "location_name" to "End"),
            ))["id"] as String
        }
        // A fresh ViewModelStore keeps this model apart from any screen's, so each call loads anew
        // for its own ride.
        val model = ViewModelProvider(ViewModelStore(), CalriVikViewModelFactory(rideId))[CalriVikViewModel2::class.java]
        // Waits until the observed state is TicketingState.Ready; any other state counts as not
        // loaded yet.
        val ready = AppHost.await { model.observeState().value as? TicketingState.Ready }
        assertNotNull("shop loaded", ready)
        return ready!!.tickets.map { it.name }
    }

    @Test
    fun aRideGetsTheProductsOfItsAreaAndNoneWhereNoneAreSold() {
        TicketsHost.start()
        // The Berlin ride offers two products in this order, while the Hamburg points lie where
        // none are sold, so that list is empty.
        assertEquals(listOf("Day ticket", "Single ticket"), shopFor("berlin", 52.5219 to 13.4132, 52.5096 to 13.3759))
        assertEquals(emptyList<String>(), shopFor("hamburg", 53.5534 to 9.9925, 53.5527 to 10.0067))
    }
}
