/*
 * Drives the SEPA mandate flow through the running app and checks what the local backend stores
 * for the user. openMandateForm opens the payment menu, records the user and empties their payment
 * methods. It then goes from the SEPA list's add button to the form and types the IBAN; submit
 * fires the toolbar's submit action once it is enabled. Billing.authorized decides the outcome:
 * two tests set it to true, one leaves it false, and refuseAgain resets it after every test so no
 * test inherits another's setting.
 */
package elriro

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.payment.sepa.SepaListFragment
import backend.Obj
import billing.Billing
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost

/**
 * SEPA direct debit from the payment menu: the SEPA list, the mandate form over Stripe's setup intent (its
 * stand-in), the mandate on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SepaTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @After
    fun refuseAgain() {
        Billing.authorized = false
    }

    /**
     * Lateinit, assigned in the setup callback of openMandateForm; reading it before that method
     * runs throws.
     */
    private lateinit var user: Obj

    private fun openMandateForm(iban: String): MainActivity {
        val activity = PaymentHost.openPaymentMenu {
            user = it
            // Starting from an empty list lets the tests read singleOrNull and isEmpty on the
            // methods as what this form saved.
            AppHost.backend.store.paymentMethods(it).clear()
        }
        assertTrue(PaymentHost.click(activity, "Sepa title"))
        assertNotNull("SEPA list", AppHost.await { PaymentHost.resumed(activity, SepaListFragment::class.java) })
        PaymentHost.view<View>(activity, "floatingActionButton").performClick()
        assertNotNull("mandate form", AppHost.await { PaymentHost.resumed(activity, ElriRoFragment::class.java) })
        // Name and e-mail come from the profile.
        assertNotNull(AppHost.await { PaymentHost.view<EditText>(activity, "nameEditText").text.toString().takeIf { it.isNotBlank() } })
        PaymentHost.view<EditText>(activity, "ibanEditText").setText(iban)
        // A one-second wait whose condition never holds, so the main looper runs the work that
        // follows the IBAN entry before the caller reads the field.
        AppHost.await(1_000) { null }
        return activity
    }

    private fun submit(activity: MainActivity) {
        val fragment = PaymentHost.resumed(activity, ElriRoFragment::class.java)!!
        val toolbar = AppHost.find<Toolbar>(fragment.requireView())!!
        val submit = toolbar.menu.findItem(activity.resources.getIdentifier("submit", "id", activity.packageName))
        // await returns null if the item stays disabled for the whole timeout, so comparing with
        // true fails the assertion instead of throwing.
        assertTrue("submit enabled", AppHost.await { submit.isEnabled.takeIf { it } } == true)
        toolbar.menu.performIdentifierAction(submit.itemId, 0)
        // A fixed two-second wait lets the submission's background work and the screen that
        // follows run before the caller checks the outcome.
        AppHost.await(2_000) { null }
    }

    @Test
    fun mandateIsSaved() {
        Billing.authorized = true
        val activity = openMandateForm("DE89370400440532013000")
        // The field shows the entered IBAN in groups of four characters with spaces between them.
        assertEquals("DE89 3704 0044 0532 0130 00", PaymentHost.view<EditText>(activity, "ibanEditText").text.toString())
        PaymentHost.report(activity, "sepa-form.png")
        submit(activity)

        assertNotNull("Stripe's result screen", AppHost.await { PaymentHost.runStartedActivity(activity).takeIf { it } })
        val stored = AppHost.await { AppHost.backend.store.paymentMethods(user).singleOrNull() }
        assertNotNull("mandate stored on the backend", stored)
        // The summary's title ends in the IBAN's last four characters, 3000, after the masking
        // dots.
        assertEquals("SEPA •••• 3000", (stored!!["summary"] as Map<*, *>)["title"])
        // The form closes on the SEPA list, which now shows the mandate.
        assertNotNull("back on the list", AppHost.await { PaymentHost.resumed(activity, SepaListFragment::class.java)?.takeIf { PaymentHost.resumed(activity, ElriRoFragment::class.java) == null } })
        assertNotNull("mandate listed", AppHost.await { PaymentHost.shows(activity, "SEPA •••• 3000").takeIf { it } })
        PaymentHost.report(activity, "sepa-list-after.png")
    }

    @Test
    fun wrongIbanIsRefusedAsInvalid() {
        Billing.authorized = true
        // Differs from the IBAN accepted in mandateIsSaved only in its last digit.
        val activity = openMandateForm("DE89370400440532013001")
        submit(activity)

        assertNotNull("Stripe's result screen", AppHost.await { PaymentHost.runStartedActivity(activity).takeIf { it } })
        assertEquals("Invalid iban error", PaymentHost.awaitDialog("Invalid iban error"))
        assertTrue(AppHost.backend.store.paymentMethods(user).isEmpty())
    }

    @Test
    fun unauthorizedMandateShowsTheError() {
        val activity = openMandateForm("DE89370400440532013000")
        submit(activity)

        assertNotNull("Stripe's result screen", AppHost.await { PaymentHost.runStartedActivity(activity).takeIf { it } })
        // With Billing.authorized left false, the refusal shows as the network error dialog,
        // nothing is stored, and the form stays resumed.
        assertEquals("Network error", PaymentHost.awaitDialog("Network error"))
        PaymentHost.report(activity, "sepa-refused.png")
        assertTrue(AppHost.backend.store.paymentMethods(user).isEmpty())
        assertNotNull(PaymentHost.resumed(activity, ElriRoFragment::class.java))
    }
}
