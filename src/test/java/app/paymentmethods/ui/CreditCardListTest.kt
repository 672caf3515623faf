/*
 * Tests the payment menu's card list against the backend's store. The first test seeds two Stripe
 * cards through the setup lambda of openPaymentMenu and checks that both are listed. It then
 * deletes the Visa card through its row's delete button and the confirm dialog, and checks that
 * only the Mastercard is left, both on screen and in the store. The second test opens the add-card
 * form and backs out of it twice.
 */
package app.paymentmethods.ui

import android.view.View
import backend.obj
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost
import payment.addcard.AddStripeCreditCardFragment

/**
 * The payment menu's cards: the user's cards on the backend are listed, and one is deleted there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditCardListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * Builds a Stripe payment method. Its summary title is the text the list shows, and the test
     * finds rows by it.
     */
    private fun card(id: String, title: String) = obj(
        "payment_method_type" to "stripe", "id" to id,
        "summary" to obj("kind" to "card", "title" to title, "expiration" to "2030-12-31"),
    )

    @Test
    fun cardsAreListedAndOneIsDeleted() {
        // The user is only known inside the setup lambda, which assigns it before seeding the
        // cards. The store check after the delete needs it.
        lateinit var user: backend.Obj
        val activity = PaymentHost.openPaymentMenu { user = it; AppHost.backend.store.paymentMethods(it) += listOf(card("pm-visa", "Visa •••• 4242"), card("pm-master", "Mastercard •••• 4444")) }

        assertTrue(PaymentHost.click(activity, "Cards title"))
        assertNotNull("cards screen", AppHost.await { PaymentHost.resumed(activity, CreditCardListFragment::class.java) })
        assertNotNull("cards listed", AppHost.await { PaymentHost.shows(activity, "Mastercard •••• 4444").takeIf { it && PaymentHost.shows(activity, "Visa •••• 4242") } })
        PaymentHost.report(activity, "cards-list.png")

        // The row is the title view's grandparent, so this depends on the title sitting two levels
        // below the row.
        val row = AppHost.findByText(activity.window.decorView, "Visa •••• 4242")!!.parent.parent as View
        // The delete button's id comes from the view found by name. Looking it up inside the Visa
        // row makes the click hit that card's button rather than the first one on screen.
        PaymentHost.view<View>(activity, "deleteButton").let { row.findViewById<View>(it.id) }.performClick()
        // The condition is always null, so this just waits a second before the dialog is
        // confirmed.
        AppHost.await(1_000) { null }
        PaymentHost.confirmDialog()

        // takeIf turns false into null, so the wait keeps polling until the Visa text is gone.
        assertNotNull("card gone", AppHost.await { (!PaymentHost.shows(activity, "Visa •••• 4242")).takeIf { it } })
        assertEquals(listOf("pm-master"), AppHost.backend.store.paymentMethods(user).map { it["id"] })
        assertTrue(PaymentHost.shows(activity, "Mastercard •••• 4444"))
    }

    /** Add opens the card form again after the user went back from it to the list. */
    @Test
    fun addOpensTheCardFormAgainAfterGoingBack() {
        val activity = PaymentHost.openPaymentMenu()
        assertTrue(PaymentHost.click(activity, "Cards title"))
        assertNotNull("cards screen", AppHost.await { PaymentHost.resumed(activity, CreditCardListFragment::class.java) })
        // The second round checks that Add still opens the form after a back from it.
        repeat(2) { round ->
            PaymentHost.view<View>(activity, "addButton").performClick()
            assertNotNull("card form, round $round", AppHost.await { PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java) })
            @Suppress("DEPRECATION") activity.onBackPressed()
            // Waits until the form fragment is no longer resumed, meaning the list is back.
            assertNotNull("back on the list", AppHost.await { (PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java) == null).takeIf { it } })
        }
    }
}
