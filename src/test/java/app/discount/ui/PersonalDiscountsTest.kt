/*
 * Buys a personal discount type through the payment menu, paying with a stored card in a
 * confirmation dialog. One test runs both outcomes in order: with Billing.authorized false, the
 * purchase must be declined and nothing held. It then switches to true, buys again from the same
 * screen, and expects the pass held on the backend and shown on the payment menu. unpaid resets
 * authorization after the test. held() reads the backend store each time it is called.
 */
package app.discount.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import billing.Billing
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import host.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import payment.PaymentHost
import payment.storeCard

/**
 * Personal discounts from the payment menu: the types the backend offers; a purchase the payment service declines
 * is reported and buys nothing, and once it authorizes, the type bought with the user's card is held.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalDiscountsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @After
    fun unpaid() {
        Billing.authorized = false
    }

    /**
     * Queried anew on each call, so sizes taken before and after a purchase can be compared.
     */
    private fun held() = AppHost.backend.store.personalDiscounts(SignedIn.user)

    /** How many discounts the user held before the purchase. */
    private var before = 0

    /** Taps buy on the selected type and pays with the card. */
    private fun buy(activity: MainActivity) {
        // Matched by prefix, as the label goes on past "Personal discounts buy"; checkNotNull
        // fails with a message if no such text appears.
        val buy = AppHost.await { AppHost.composeTexts(activity.window.decorView).firstOrNull { it.startsWith("Personal discounts buy") } }
        SignedIn.tapCompose(activity.window.decorView, checkNotNull(buy) { "no buy action" })
        AppHost.await { SignedIn.dialogTexts().takeIf { "Visa •••• 4242" in it } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun declinedPurchaseBuysNothingAndAnAuthorizedOneIsHeld() {
        val activity = PaymentHost.openPaymentMenu { storeCard(it); before = held().size }
        AppHost.await { PaymentHost.shows(activity, "Passes title").takeIf { it } }
        PaymentHost.click(activity, "Passes title")
        assertNotNull("discount types", AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { "Monthly pass" in it && "Ten rides" in it } })
        SignedIn.tapCompose(activity.window.decorView, "Monthly pass")
        buy(activity)
        val error = AppHost.await { AppHost.composeTexts(activity.window.decorView).firstOrNull { it == "The payment was declined" } }
        SignedIn.report(activity, "discount-declined.png")
        assertNotNull("declined", error)
        // The declined attempt added nothing: the count still equals the one taken before.
        assertEquals(before, held().size)

        // Only the authorization changes. The same type stays selected, so buy() repeats the
        // purchase on the screen that showed the error.
        Billing.authorized = true
        buy(activity)
        // Polls the backend until a held discount titled "Monthly pass" appears.
        val bought = AppHost.await { held().firstOrNull { it["title"] == "Monthly pass" } }
        AppHost.await { SignedIn.resumed(activity, payment.PaymentFragment::class.java) }
        // The texts are joined so that both strings can be found across separate views.
        val shown = AppHost.await { PaymentHost.texts(activity).joinToString("\n").takeIf { "Monthly pass" in it && "Discount relative 50" in it } }
        SignedIn.report(activity, "discount-bought.png")
        assertNotNull("held on the backend", bought)
        assertEquals("relative", bought!!["discount_type"])
        assertNotNull("the pass's title and percentage on the payment menu", shown)
    }
}
