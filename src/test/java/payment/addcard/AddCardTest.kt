/*
 * Walks through adding a card from the Payment menu: the cards list, the add button, the Stripe
 * card widget, saving, the SDK's result activity, and the card on the backend. openCardForm first
 * clears the user's stored payment methods and setup intent, so each test starts with none.
 * Billing.authorized decides whether the card is accepted. Only the success test sets it to true,
 * and it is reset to false after every test.
 */
package payment.addcard

import android.view.View
import app.paymentmethods.ui.CreditCardListFragment
import backend.Obj
import billing.Billing
import com.dormeria.ui.screens.main.MainActivity
import com.stripe.android.view.CardInputWidget
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost

/**
 * Adding a card from the payment menu: the form, Stripe's setup intent (its stand-in) and the card on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @After
    fun refuseAgain() {
        // Reset after every test so that an accepted card in one test does not carry into the
        // next.
        Billing.authorized = false
    }

    private lateinit var user: Obj

    /** From the start to the card form, with the Stripe SDK's card widget shown. */
    private fun openCardForm(): Pair<MainActivity, CardInputWidget> {
        // The seed keeps the user record for later checks and removes its payment methods and its
        // setup intent, which is keyed by the user's id.
        val activity = PaymentHost.openPaymentMenu {
            user = it
            AppHost.backend.store.paymentMethods(it).clear()
            AppHost.backend.store.setupIntents.remove(it["id"])
        }
        assertTrue(PaymentHost.click(activity, "Cards title"))
        AppHost.await { PaymentHost.resumed(activity, CreditCardListFragment::class.java) }
        PaymentHost.view<View>(activity, "addButton").performClick()
        assertNotNull("card form", AppHost.await { PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java) })
        val widget = AppHost.await { AppHost.find<CardInputWidget>(activity.window.decorView) }
        assertNotNull("card widget", widget)
        return activity to widget!!
    }

    @Test
    fun cardIsSetUpAndStored() {
        // Set before the form opens, so that the save which follows is accepted.
        Billing.authorized = true
        val (activity, widget) = openCardForm()
        PaymentHost.enterCard(widget, "4242424242424242")
        PaymentHost.report(activity, "addcard-form.png")
        PaymentHost.saveCard(activity)

        // Stripe's confirmation comes back through the SDK's own result screen.
        assertNotNull("Stripe's result screen", AppHost.await { PaymentHost.runStartedActivity(activity).takeIf { it } })
        // singleOrNull waits for exactly one stored method; the expiry 12/2034 entered by
        // enterCard comes back as 2034-12-31.
        val stored = AppHost.await { AppHost.backend.store.paymentMethods(user).singleOrNull() }
        assertNotNull("card stored on the backend", stored)
        assertEquals("Visa •••• 4242", (stored!!["summary"] as Map<*, *>)["title"])
        assertEquals("2034-12-31", (stored["summary"] as Map<*, *>)["expiration"])
        // The form closes on the cards list, which now shows the card.
        assertNotNull("back on the list", AppHost.await { PaymentHost.resumed(activity, CreditCardListFragment::class.java)?.takeIf { PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java) == null } })
        assertNotNull("card listed", AppHost.await { PaymentHost.shows(activity, "Visa •••• 4242").takeIf { it } })
    }

    @Test
    fun incompleteCardNumberSendsNothing() {
        val (activity, widget) = openCardForm()
        // Only 8 digits, too short for a card number, so saving must not go ahead.
        PaymentHost.enterCard(widget, "42424242")
        PaymentHost.saveCard(activity)

        // No setup intent for the user and no SDK activity started show that nothing was sent; the
        // form also stays resumed.
        assertNull(AppHost.backend.store.setupIntents[user["id"]])
        assertFalse(PaymentHost.runStartedActivity(activity))
        assertNotNull(PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java))
    }

    @Test
    fun unauthorizedCardShowsTheError() {
        // Billing.authorized stays false here, so the SDK round trip ends with the error dialog
        // and the backend keeps no card.
        val (activity, widget) = openCardForm()
        PaymentHost.enterCard(widget, "4242424242424242")
        PaymentHost.saveCard(activity)

        assertNotNull("Stripe's result screen", AppHost.await { PaymentHost.runStartedActivity(activity).takeIf { it } })
        assertEquals("A default error message", PaymentHost.awaitDialog("A default error message"))
        PaymentHost.report(activity, "addcard-refused.png")
        assertTrue(AppHost.backend.store.paymentMethods(user).isEmpty())
        assertNotNull(PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java))
    }
}
