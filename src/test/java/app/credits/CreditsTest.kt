/*
 * Buys a credit package through the payment menu, the credits screen and a confirmation dialog
 * showing the stored card. Billing.authorized decides whether the payment is accepted. The rule
 * turns on a feature flag before each test; unpaid resets authorization afterwards, so the
 * declined test, which never sets it, sees it false. before is recorded inside the setup lambda,
 * after the card is stored and ahead of any purchase. balance() reads the backend store directly,
 * so both tests compare against that stored value rather than anything on screen.
 */
package app.credits

import billing.Billing
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import host.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import payment.PaymentHost
import payment.storeCard
import payment.ProviderRule

/**
 * Service credits from the payment menu: a package bought with the user's card raises the balance that the backend
 * then reports; a purchase the payment service declines is reported and buys nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @get:Rule
    val providerRule = ProviderRule { provider ->
        @Suppress("UNCHECKED_CAST")
        provider["features"] = (provider["features"] as Map<String, Any?>) + ("calla_ra_enabled" to true)
    }

    @After
    fun unpaid() {
        // Billing state outlives a test, so it is reset here whether the test passed or failed.
        Billing.authorized = false
    }

    /**
     * single() demands exactly one balance record for the user; the amount is in minor units, as
     * the 23 € package counts as 2300.
     */
    private fun balance(): Int = (AppHost.backend.store.creditBalance(SignedIn.user).single()["balance"] as Map<*, *>)["amount"] as Int

    /** The balance before the purchase. */
    private var before = 0

    /** Opens the credits screen from the payment menu, buys the package offered first (the 23 € one) with the card. */
    private fun buyOfferedPackage(): MainActivity {
        val activity = PaymentHost.openPaymentMenu { storeCard(it); before = balance() }
        AppHost.await { PaymentHost.shows(activity, "Credit title").takeIf { it } }
        PaymentHost.click(activity, "Credit title")
        // The card opened from the menu is a dialog; its "Buy credits" entry leads on to the
        // credits screen.
        SignedIn.tapView(ShadowDialog.getLatestDialog().window!!.decorView, "Buy credits")
        assertNotNull("credits", AppHost.await { SignedIn.resumed(activity, CreditsFragment::class.java) })
        assertNotNull("packages", AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { "Credits purchase hint" in it } })
        SignedIn.tapCompose(activity.window.decorView, "Credits purchase hint")
        // Waits until the confirmation dialog lists the stored card, then presses its positive
        // button to pay.
        AppHost.await { SignedIn.dialogTexts().takeIf { "Visa •••• 4242" in it } }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    @Test
    fun boughtPackageRaisesTheBalance() {
        Billing.authorized = true
        val activity = buyOfferedPackage()
        val changed = activity.getString(resources.StringRes.credits_changed_message)
        val shown = AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { changed in it } }
        SignedIn.report(activity, "credits-bought.png")
        assertNotNull("credits changed", shown)
        // The 23 € package adds 2300 to the earlier balance; for example, 500 before gives 2800.
        assertEquals(before + 2300, balance())
    }

    @Test
    fun declinedPurchaseIsReportedAndBuysNothing() {
        val activity = buyOfferedPackage()
        val error = AppHost.await { AppHost.composeTexts(activity.window.decorView).firstOrNull { it == "The payment was declined" } }
        SignedIn.report(activity, "credits-declined.png")
        assertNotNull("declined", error)
        // A declined payment leaves the stored balance exactly as it was recorded before the
        // purchase.
        assertEquals(before, balance())
    }
}
