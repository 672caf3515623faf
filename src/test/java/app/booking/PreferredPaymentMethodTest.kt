/*
 * Drives the booking flow in the real activity against the local backend. The test seeds a user
 * with two cards, signs in through the auth store, sets origin and destination by dragging the
 * map, and moves on with Next. tap and waitForText poll classic and Compose texts together through
 * AppHost.await. On the booking sheet a tap on the fare opens a list dialog. The test clicks the
 * Mastercard entry and then checks the stored preference and the fare shown.
 */
package app.booking

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.bootstrap.AppDependencies
import app.map2.BookRideTest
import app.userauth.UserAuth
import backend.obj
import googleplaces.LocalPlaces
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import host.AppHost
import host.HostMaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import kotlin.random.Random

/**
 * Making one of the user's payment methods the default: picked on the booking sheet, it is stored as the preferred
 * method, as the app stores it (its id under `last_used_payment_method`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferredPaymentMethodTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private lateinit var activity: MainActivity
    private val root: View get() = activity.window.decorView

    private fun texts() = AppHost.visibleTexts(root) + AppHost.composeTexts(root)

    private fun waitForText(text: String) = AppHost.await { texts().firstOrNull { it.contains(text) } }

    /**
     * Waits for an enabled view with this text, failing with all visible texts if none appears,
     * then clicks it and lets 500 ms pass.
     */
    private fun tap(text: String) {
        val view = AppHost.await { AppHost.findByText(root, text)?.takeIf { it.isEnabled } }
        assertNotNull("enabled \"$text\" in ${texts()}", view)
        view!!.performClick()
        AppHost.await(500) { null }
    }

    /**
     * Drags the map to the point, then waits for the street and number of the local place nearest
     * to it, by straight-line distance in degrees.
     */
    private fun pin(point: LatLng) {
        HostMaps.drag(point)
        val place = LocalPlaces.places.minBy { Math.hypot(it.location.latitude - point.latitude, it.location.longitude - point.longitude) }
        assertNotNull(waitForText("${place.street} ${place.number}"))
    }

    private fun card(id: String, title: String) = obj(
        "payment_method_type" to "stripe", "id" to id,
        "summary" to obj("kind" to "card", "title" to title, "expiration" to "2030-12-31"),
    )

    @Test
    fun methodPickedOnTheBookingSheetBecomesTheDefault() {
        val store = AppHost.backend.store
        // A random number below one million is padded to six digits, so 42 gives the suffix 000042
        // and each run gets a fresh phone number.
        val token = store.seedUser(phoneNumber = "+4915178%06d".format(Random.nextInt(1_000_000)))
        val user = store.userForAuthorization("Bearer $token")!!
        // Both cards are added straight to this user's payment methods in the backend store.
        store.paymentMethods(user) += listOf(card("pm-visa", "Visa •••• 4242"), card("pm-master", "Mastercard •••• 4444"))
        AppDependencies.instance.getUserAuthStore().set(UserAuth(accessToken = token, userId = user["id"] as String))
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        activity = AppHost.launch().get()
        tap("Now")
        assertNotNull(texts().toString(), waitForText("Departure sheet title"))
        pin(BookRideTest.ORIGIN)
        tap("Next")
        assertNotNull(waitForText("Arrival sheet title"))
        pin(BookRideTest.DESTINATION)
        tap("Next")
        assertNotNull(waitForText("1 passengers"))
        tap("Next")

        // The booking sheet's fare names the payment method; a tap on it lists the user's methods.
        val fare = AppHost.await { AppHost.composeTexts(root).firstOrNull { it.contains("4242") || it.contains("4444") } }
        assertNotNull("fare with the payment method in ${texts()}", fare)
        assertTrue(AppHost.clickCompose(root, fare!!))
        // Waits until the latest dialog is an AlertDialog that is showing and has a list view.
        val dialog = AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView != null } }
        assertNotNull("payment methods", dialog)
        val list = dialog!!.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains("Mastercard") }
        // performItemClick needs a row view, so the adapter builds one for the Mastercard index.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        AppHost.await(1_000) { null }

        // The choice must be stored locally under last_used_payment_method with the card's id.
        assertEquals("pm-master", AppDependencies.instance.getPreferences().getString("last_used_payment_method", null))
        assertNotNull(texts().toString(), waitForText("4444"))
    }
}
