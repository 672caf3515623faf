/*
 * Checks which entries the drawer's Payment menu shows for different provider settings on the
 * local backend. ProviderRule snapshots the provider map before each test and restores it after,
 * so each test's edits to psp, method types or features stay within that test. entries opens the
 * menu, waits until at least one known title shows, saves a screenshot, and returns the titles
 * shown in ENTRIES order.
 */
package payment

import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The payment menu's entries follow the provider's payment service and features, and the user's account there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentMenuTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()

        /**
         * Results keep this order whatever the screen's order is, so expected lists are written in
         * it.
         */
        private val ENTRIES = listOf("Cards title", "Sepa title", "Paypal title", "Credit title", "Selva tec title")
    }

    @get:Rule
    val providerRule = ProviderRule()
    private val provider get() = AppHost.backend.store.provider

    private fun entries(seed: (backend.Obj) -> Unit = {}): List<String> {
        val activity = PaymentHost.openPaymentMenu(seed)
        // When no entry ever appears, the wait runs out and the filter below returns an empty
        // list, which the no-service case expects.
        AppHost.await { PaymentHost.texts(activity).takeIf { texts -> ENTRIES.any { it in texts } } }
        PaymentHost.report(activity, "menu.png")
        return ENTRIES.filter { PaymentHost.shows(activity, it) }
    }

    @Test
    fun stripeOffersCardsAndSepa() {
        assertEquals(listOf("Cards title", "Sepa title"), entries())
    }

    @Test
    fun selvaTecOffersItsMethodsAndTheAccountOfAUserWhoHasOne() {
        provider["psp"] = "selvatec"
        provider["selvatec_payment_method_types"] = listOf("card", "paypal")
        assertEquals(listOf("Cards title", "Paypal title", "Selva tec title"), entries { it["selvatec_customer_set"] = true })
    }

    @Test
    fun serviceCreditsNeedTheFeature() {
        @Suppress("UNCHECKED_CAST")
        provider["features"] = (provider["features"] as Map<String, Any?>) + ("calla_ra_enabled" to true)
        provider["stripe_payment_method_types"] = listOf("card")
        assertEquals(listOf("Cards title", "Credit title"), entries())
    }

    @Test
    fun withoutAPaymentServiceNoMethodIsOffered() {
        provider["psp"] = "none"
        assertEquals(emptyList<String>(), entries())
    }
}
