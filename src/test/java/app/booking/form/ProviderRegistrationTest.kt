/*
 * Drives the add-card path for a user with no account at the provider. It runs under Robolectric:
 * payment menu, card list, registration form filled in and saved from its toolbar, then the
 * provider's page in a WebView. The rule sets the provider config before each test. The class-wide
 * prepare must have run before any test starts. The user captured in the setup lambda is the
 * backend's own record, so the flag asserted at the end is read straight from it.
 */
package app.booking.form

import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.paymentmethods.ui.CreditCardListFragment
import backend.Obj
import com.google.android.material.datepicker.MaterialDatePicker
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost
import payment.ProviderRule
import selvatec.addpaymentmethod.AddSelvaTecFragment

/**
 * A user without an account at the payment provider (SelvaTec) who adds a card registers first: the registration form,
 * the account on the backend, then the provider's card page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProviderRegistrationTest {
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
    fun newCustomerRegistersAndReachesTheCardPage() {
        lateinit var user: Obj
        // lateinit is only read after saving; if the lambda never ran, that read throws instead of
        // passing.
        val activity = PaymentHost.openPaymentMenu { user = it }
        assertTrue(PaymentHost.click(activity, "Cards title"))
        // The result is not asserted; this only holds the next step back until the card list has
        // resumed.
        AppHost.await { PaymentHost.resumed(activity, CreditCardListFragment::class.java) }
        PaymentHost.view<View>(activity, "addButton").performClick()
        val form = AppHost.await { PaymentHost.resumed(activity, RegistrationFragment::class.java) }
        assertNotNull("registration form", form)
        // The names and the e-mail come from the profile.
        assertNotNull(AppHost.await { PaymentHost.view<EditText>(activity, "first_name_edit_text").text.toString().takeIf { it.isNotBlank() } })

        PaymentHost.view<EditText>(activity, "street_edit_text").setText("Hauptstraße 1")
        PaymentHost.view<EditText>(activity, "city_edit_text").setText("Berlin")
        PaymentHost.view<EditText>(activity, "zip_code_edit_text").setText("10115")
        val salutation = PaymentHost.view<AutoCompleteTextView>(activity, "currency_dropdown")
        // Calls the item listener directly with position 0, the first entry, passing null for the
        // parent and the view.
        salutation.onItemClickListener.onItemClick(null, null, 0, 0)
        PaymentHost.view<View>(activity, "date_input").performClick()
        // The block never yields a value, so this only lets about a second pass for the date
        // picker to show.
        AppHost.await(1_000) { null }
        // single() fails if no picker or more than one is open.
        val picker = AppHost.fragments(activity).filterIsInstance<MaterialDatePicker<*>>().single()
        // Confirms whatever date the picker shows selected, without choosing one.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        AppHost.await(1_000) { null }
        PaymentHost.report(activity, "registration-form.png")

        // Each !! turns a form that never resumed, or a view without a toolbar, into an immediate
        // failure.
        val toolbar = AppHost.find<Toolbar>(form!!.requireView())!!
        val save = toolbar.menu.findItem(res.Ids.save)
        // takeIf maps false to null, so await keeps polling until the form enables save.
        assertNotNull("save enabled", AppHost.await { save.isEnabled.takeIf { it } })
        toolbar.menu.performIdentifierAction(res.Ids.save, 0)

        val page = AppHost.await { PaymentHost.resumed(activity, AddSelvaTecFragment::class.java) }
        assertNotNull("the provider's card page", page)
        assertEquals(true, user["selvatec_customer_set"])
        val webView = AppHost.find<WebView>(page!!.requireView())!!
        // Checks only the URL prefix on the local backend; whatever follows the onboarding path is
        // not compared.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(AppHost.backend.baseUrl + "selvatec/onboarding/"))
        PaymentHost.report(activity, "registration-page.png")
    }
}
