/*
 * Lists and deletes PayPal accounts of a user whose provider is set by the rule. The setup lambda
 * writes two accounts straight into the backend store and marks the user with the flag the
 * registration test checks. After the deletion is confirmed, both the screen and the backend store
 * must show only the other account.
 */
package app.items

import backend.Obj
import backend.obj
import host.AppHost
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost
import payment.ProviderRule

/**
 * PayPal under a SelvaTec provider: the user's PayPal accounts on the backend are listed, and one is deleted there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaypalListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @get:Rule
    val provider = ProviderRule {
        it["psp"] = "selvatec"
        it["selvatec_payment_method_types"] = listOf("card", "paypal")
    }

    @Test
    fun paypalAccountsAreListedAndOneIsDeleted() {
        lateinit var user: Obj
        val activity = PaymentHost.openPaymentMenu {
            user = it
            // Seeds the same flag the registration test expects to find set after signing up.
            it["selvatec_customer_set"] = true
            // += appends both accounts to the user's stored methods, pp-1 first and pp-2 second.
            AppHost.backend.store.paymentMethods(it) += listOf(
                obj("payment_method_type" to "selvatec", "id" to "pp-1", "summary" to obj("kind" to "paypal", "title" to "max@example.org")),
                obj("payment_method_type" to "selvatec", "id" to "pp-2", "summary" to obj("kind" to "paypal", "title" to "erika@example.org")),
            )
        }
        assertTrue(PaymentHost.click(activity, "Paypal title"))
        assertNotNull("PayPal list", AppHost.await { PaymentHost.resumed(activity, PaypalListFragment::class.java) })
        // takeIf lets the value through only when both addresses are shown, so await waits for the
        // whole list.
        assertNotNull("accounts listed", AppHost.await { PaymentHost.shows(activity, "erika@example.org").takeIf { it && PaymentHost.shows(activity, "max@example.org") } })
        PaymentHost.report(activity, "paypal-list.png")

        assertTrue(PaymentHost.click(activity, "max@example.org"))
        PaymentHost.confirmDialog()
        // Negated so that await resolves once the address is no longer shown.
        assertNotNull("account gone", AppHost.await { (!PaymentHost.shows(activity, "max@example.org")).takeIf { it } })
        // Exactly one id, pp-2, is left, so the deletion reached the backend and removed only
        // pp-1.
        assertTrue(AppHost.backend.store.paymentMethods(user).map { it["id"] } == listOf("pp-2"))
    }
}
