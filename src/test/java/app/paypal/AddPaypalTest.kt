package app.paypal

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import app.items.PaypalListFragment
import backend.Obj
import billing.Billing
import billing.BraintreeServer
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import org.junit.After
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
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * Adding a PayPal account from the payment menu: the client token from the backend, Braintree's PayPal flow through
 * the browser (its gateway's stand-in) and the account stored on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddPaypalTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() {
            AppHost.prepare()
            // The device's network reaches this machine only: PayPal's device-data SDK (Magnes, under Braintree's
            // data collector) sends what it collects to PayPal's servers over https, which goes nowhere here.
            val closed = ServerSocket(0).use { it.localPort }
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", closed.toString())
        }
    }

    @get:Rule
    val provider = ProviderRule {
        it["psp"] = "selvatec"
        it["selvatec_payment_method_types"] = listOf("card", "paypal")
    }

    @After
    fun refuseAgain() {
        Billing.authorized = false
    }

    /** The device's browser: opens the page the app started and returns where the page sends it. */
    private fun browse(activity: MainActivity): String? {
        val page = AppHost.await { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } } ?: return null
        val connection = URL(page.dataString).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    private lateinit var user: Obj

    /**
     * From the start to the PayPal screen, through PayPal's approval page in the browser and back to the app; returns
     * the activity once the return URL is delivered.
     */
    private fun approveAtPaypal(): MainActivity {
        // Braintree's SDK sends its analytics through WorkManager: the served test initialisation stands in for the app's.
        WorkManagerTestInitHelper.initializeTestWorkManager(org.robolectric.RuntimeEnvironment.getApplication())
        val activity = PaymentHost.openPaymentMenu {
            user = it
            it["selvatec_customer_set"] = true
            AppHost.backend.store.paymentMethods(it).clear()
        }
        assertTrue(PaymentHost.click(activity, "Paypal title"))
        val list = AppHost.await { PaymentHost.resumed(activity, PaypalListFragment::class.java) }
        assertNotNull("PayPal list", list)
        AppHost.await(3_000) { null }
        list!!.requireView().findViewById<View>(activity.resources.getIdentifier("add_button", "id", activity.packageName)).performClick()
        assertNotNull("PayPal screen", AppHost.await { PaymentHost.resumed(activity, AddPaypalPaymentFragment::class.java) })

        // PayPal's approval page sends the browser back to the app's return URL.
        val back = browse(activity)
        assertNotNull("PayPal's approval page opened", back)
        assertTrue(back!!, back.startsWith("com.dormeria.app.braintree://onetouch/v1/success"))
        // The browser covered the app; its return URL brings the app back to the front with that intent.
        PaymentHost.controller.pause().stop().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back)))
            .restart().start().resume().postResume()
        return activity
    }

    @Test
    fun paypalAccountIsAdded() {
        Billing.authorized = true
        val activity = approveAtPaypal()

        val stored = AppHost.await { AppHost.backend.store.paymentMethods(user).singleOrNull() }
        assertNotNull("PayPal account stored on the backend", stored)
        assertEquals("selvatec", stored!!["payment_method_type"])
        assertTrue(BraintreeServer.knows(stored["_external_id"] as String))
        // The screen closes on the list, which now shows the account.
        assertNotNull("back on the list", AppHost.await { PaymentHost.resumed(activity, PaypalListFragment::class.java)?.takeIf { PaymentHost.resumed(activity, AddPaypalPaymentFragment::class.java) == null } })
        assertNotNull("account listed", AppHost.await { PaymentHost.shows(activity, "PayPal").takeIf { it } })
        PaymentHost.report(activity, "paypal-added.png")
    }

    @Test
    fun unauthorizedAccountShowsTheError() {
        val activity = approveAtPaypal()

        assertNotNull("the code's error", AppHost.await { PaymentHost.shows(activity, "Generic error").takeIf { it } })
        PaymentHost.report(activity, "paypal-refused.png")
        assertTrue(AppHost.backend.store.paymentMethods(user).isEmpty())
        assertNotNull(PaymentHost.resumed(activity, AddPaypalPaymentFragment::class.java))
    }
}
