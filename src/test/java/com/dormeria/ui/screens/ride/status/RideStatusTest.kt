package com.dormeria.ui.screens.ride.status

import backend.iso
import backend.obj
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import com.google.android.gms.maps.model.LatLng
import host.HostMaps
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import vehicle.details.ui.VehicleDetailsFragment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.webkit.WebView
import com.dormeria.lib.webticket.TicketFragment
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import app.rating.ui.RatingFragment
import billing.Billing
import tipping.TippingDialog
import org.junit.Assert.assertFalse
import androidx.fragment.app.Fragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import host.ShadowHostWebView
import java.io.File
import java.time.Duration
import java.time.Instant

/**
 * A known user with a booked ride: detection opens the ride status screen, which follows the ride
 * as the operator's side moves it on the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RideStatusTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private val store get() = AppHost.backend.store

    /** A ride in Berlin booked for [inMinutes] from now and, where [operator], accepted by the operator's side. */
    private fun bookedRide(userId: String, inMinutes: Long = 15, payment: Map<String, Any?>? = null, operator: Boolean = true): String = synchronized(store) {
        val user = store.users.getValue(userId)
        // The known user is the same in every test: only this ride is current.
        store.rides.values.removeAll { it["_user_id"] == userId }
        val ride = store.createRide(user, obj(
            "product_id" to "berlin",
            "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
            "origin" to obj("lat" to 52.5200, "lng" to 13.4050, "time" to iso(Instant.now().plus(Duration.ofMinutes(inMinutes)))),
            "destination" to obj("lat" to 52.5163, "lng" to 13.3777),
        ))
        store.book(user, ride["id"] as String, obj("ride_version" to 1, "payment_method" to payment?.let { obj("payment_method_type" to "stripe", "id" to it["id"]) }))
        if (operator) store.setRideState(ride["id"] as String, "driver_accepted")
        ride["id"] as String
    }

    private fun start(): Pair<MainActivity, String> {
        val auth = AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val rideId = bookedRide(auth.userId)
        val activity = AppHost.launch().get()
        return activity to rideId
    }

    private fun screen(activity: MainActivity) =
        AppHost.await { AppHost.fragments(activity).firstOrNull { it is RideStatusFragment && it.isResumed } as RideStatusFragment? }

    private fun report(activity: MainActivity, file: String): List<String> {
        AppHost.frames(activity, 5)
        AppHost.screenshot(activity, File("target/$file"))
        val texts = AppHost.visibleTexts(activity.window.decorView)
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        texts.forEach { println("  $it") }
        return texts
    }

    private fun awaitText(activity: MainActivity, part: String): List<String>? =
        AppHost.await { AppHost.visibleTexts(activity.window.decorView).takeIf { texts -> texts.any { part in it } } }

    @Test
    fun statusFollowsTheRide() {
        val (activity, rideId) = start()
        val screen = screen(activity)
        report(activity, "ride-accepted.png")
        assertNotNull("ride status screen", screen)
        assertNotNull(awaitText(activity, "minutes to pickup"))
        fun buttons(what: String) = println("$what: " + listOf("backButton", "menuButton", "progressView", "fabMyLocation").map { it to view<View>(screen!!.requireView(), it).isShown })
        buttons("accepted")

        // The vehicle's position reaches the map through the Realtime Database.
        store.moveVehicle(rideId, 52.5190, 13.4000)
        val vehicle = LatLng(52.5190, 13.4000)
        assertNotNull("vehicle on the map", AppHost.await { HostMaps.shadow(HostMaps.maps.last()).markers.firstOrNull { it.position == vehicle } })

        store.setRideState(rideId, "picked_up")
        assertNotNull(awaitText(activity, "minutes to dropoff"))
        report(activity, "ride-picked-up.png")

        store.setRideState(rideId, "dropped_off")
        assertNotNull(awaitText(activity, "Dropped off"))
        val texts = report(activity, "ride-dropped-off.png")
        buttons("dropped off")
        assertTrue(texts.toString(), "Ride status done" in texts)
    }

    private fun <T : View> view(root: View, name: String): T =
        root.findViewById<T>(root.resources.getIdentifier(name, "id", root.context.packageName))!!

    private fun click(activity: MainActivity, text: String) {
        val target = AppHost.await { AppHost.findByText(activity.window.decorView, text) }
        assertNotNull(text, target)
        target!!.performClick()
        AppHost.frames(activity, 10)
    }

    private inline fun <reified T : Fragment> awaitScreen(activity: MainActivity): T? =
        AppHost.await { AppHost.fragments(activity).firstOrNull { it is T && it.isResumed } as T? }

    /** The vehicle's row opens its details; the call button, once confirmed, asks the backend to call the driver, and its refusal shows. */
    @Test
    fun callTheDriver() {
        val (activity, rideId) = start()
        assertNotNull(screen(activity))
        // The vehicle's row, under the name the status screen gives it.
        click(activity, "Place coordinates")
        val details = awaitScreen<VehicleDetailsFragment>(activity)
        assertNotNull("vehicle details", details)
        val root = details!!.requireView()
        assertNotNull(AppHost.await { AppHost.composeTexts(root).takeIf { it.containsAll(listOf("Shuttle 7", "Alex", "B-LT 1234", "Volkswagen ID. Buzz")) } })
        fun call() {
            assertTrue(AppHost.await { AppHost.clickCompose(root, "Ui call driver icon").takeIf { it } } == true)
            val dialog = AppHost.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            assertTrue(AppHost.clickCompose(dialog!!.window!!.decorView, "Ui call"))
        }

        // The backend no longer takes a call (the app hasn't heard yet): it answers 422, the screen says so.
        synchronized(store) { store.rides.getValue(rideId)["driver_can_be_called"] = false }
        call()
        assertNotNull(AppHost.await { AppHost.composeTexts(root).firstOrNull { it == "Phone call unavailable" } })
        assertEquals(null, store.rides.getValue(rideId)["_phone_call_requested_at"])

        synchronized(store) { store.rides.getValue(rideId)["driver_can_be_called"] = true }
        call()
        assertNotNull("call requested", AppHost.await { store.rides.getValue(rideId)["_phone_call_requested_at"] })
    }

    /** From the status screen through the ride's details to the cancel screen. */
    private fun openCancelScreen(activity: MainActivity): Fragment {
        assertNotNull(screen(activity))
        click(activity, "Ride status details")
        click(activity, "Cancel ride")
        val cancel = AppHost.await { AppHost.fragments(activity).firstOrNull { it.javaClass.simpleName == "CancelRideFragment" && it.isResumed } }
        assertNotNull("cancel screen", cancel)
        return cancel!!
    }

    /** An accepted ride costs the fee the backend computes for its cancellation code; the reason picked goes with it. */
    @Test
    fun cancelTheRide() {
        val (activity, rideId) = start()
        val cancel = openCancelScreen(activity)
        val texts = awaitText(activity, "5.00")
        report(activity, "ride-cancel.png")
        assertNotNull("fee shown", texts)

        val reasons = view<AutoCompleteTextView>(cancel.requireView(), "reasonDropdown")
        assertEquals(listOf("My plans changed", "The vehicle is too late"), (0 until reasons.adapter.count).map { reasons.adapter.getItem(it) })
        // The second entry of the dropdown is tapped.
        reasons.onItemClickListener.onItemClick(null, null, 1, 1L)

        view<View>(cancel.requireView(), "cancelButton").performClick()
        val ride = AppHost.await { store.rides.getValue(rideId).takeIf { it["state"] == "cancelled" } }
        assertNotNull("cancelled on the backend", ride)
        assertEquals(500, (ride!!["_cancellation_fee"] as Map<*, *>)["amount"])
        assertEquals("berlin-too-late", ride["_cancellation_statement_id"])
        // The backend records the cancel before it answers; the screen closes once the app has the answer.
        assertNotNull("cancel screen closed", AppHost.await { (!cancel.isAdded).takeIf { it } })
    }

    /** Picked up meanwhile: the backend refuses, and the screen shows its message and lets the passenger stay. */
    @Test
    fun cancellingAPickedUpRideIsRefused() {
        val (activity, rideId) = start()
        val cancel = openCancelScreen(activity)
        assertNotNull(awaitText(activity, "5.00"))
        store.setRideState(rideId, "picked_up")

        val button = view<View>(cancel.requireView(), "cancelButton")
        button.performClick()
        assertNotNull(awaitText(activity, "The ride can't be cancelled any more"))
        assertEquals("picked_up", store.rides.getValue(rideId)["state"])
        assertTrue(button.isEnabled)
        assertFalse(cancel.isRemoving)
    }

    /** A card the user stored earlier, as the backend holds it after Stripe's setup. */
    private fun storedCard(userId: String): Map<String, Any?> = synchronized(store) {
        obj("payment_method_type" to "stripe", "id" to "card-$userId", "summary" to obj("kind" to "card", "title" to "Visa •••• 4242", "expiration" to "2030-12-31"), "_external_id" to "pm_card_$userId")
            .also { store.paymentMethods(store.users.getValue(userId)) += it }
    }

    /** A ride paid by card and dropped off: the tipping dialog that the status screen opens for it. */
    private fun tippingDialog(paid: Boolean = true): Triple<MainActivity, String, View> {
        val auth = AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val card = storedCard(auth.userId)
        val rideId = bookedRide(auth.userId, payment = card)
        val activity = AppHost.launch().get()
        assertNotNull(screen(activity))
        synchronized(store) {
            store.setRideState(rideId, "dropped_off")
            if (!paid) (store.rides.getValue(rideId)["receipts"] as MutableList<*>).clear()
        }
        val dialog = AppHost.await { AppHost.fragments(activity).firstOrNull { it is TippingDialog && it.isResumed } as DialogFragment? }
        assertNotNull("tipping dialog", dialog)
        val root = dialog!!.requireDialog().window!!.decorView
        AppHost.await { AppHost.visibleTexts(root).takeIf { texts -> texts.any { "5.00" in it } } }
        println("Tipping: ${AppHost.visibleTexts(root)}")
        return Triple(activity, rideId, root)
    }

    /** The product's amounts are offered; the chosen one is charged to the card the ride was paid with. The tip changes the ride, and a rating after it is stored. */
    @Test
    fun tipTheDriverThenRate() {
        val (activity, rideId, dialog) = tippingDialog()
        val texts = AppHost.visibleTexts(dialog)
        assertTrue(texts.toString(), texts.containsAll(listOf("€1.00", "€2.00", "€5.00", "Visa •••• 4242")))

        Billing.authorized = true
        try {
            view<View>(dialog, "tipButton2").performClick()
            AppHost.frames(activity, 5)
            view<View>(dialog, "sendTipButton").performClick()
            val tip = AppHost.await { store.rides.getValue(rideId)["tip"] as Map<*, *>? }
            assertNotNull("tip stored", tip)
            assertEquals(200, (tip!!["amount"] as Map<*, *>)["amount"])
            assertEquals("card-${store.rides.getValue(rideId)["_user_id"]}", (tip["_payment_method"] as Map<*, *>)["id"])

            val root = ratingScreen(activity)!!.requireView()
            AppHost.await { AppHost.all(root).filterIsInstance<RatingBar>().firstOrNull() }!!.rating = 4f
            view<View>(root, "submit").performClick()
            val stored = AppHost.await { store.rides.getValue(rideId)["rating"] as Map<*, *>? }
            assertNotNull("rating stored", stored)
            assertEquals(4, stored!!["ride_rating"])
        } finally {
            Billing.authorized = false
        }
    }

    /** An amount above the product's maximum is flagged and can't be sent. */
    @Test
    fun aTipAboveTheMaximumIsRefused() {
        val (activity, rideId, dialog) = tippingDialog()
        val input = view<EditText>(dialog, "input")
        input.requestFocus()
        AppHost.frames(activity, 5)
        input.setText("2500")
        AppHost.frames(activity, 5)
        assertNotNull(AppHost.await { AppHost.visibleTexts(dialog).firstOrNull { "Maximum tip" in it && "20.00" in it } })
        val send = view<View>(dialog, "sendTipButton")
        assertFalse(send.isEnabled)
        send.performClick()
        AppHost.frames(activity, 5)
        assertEquals(null, store.rides.getValue(rideId)["tip"])
    }

    private fun ratingScreen(activity: MainActivity): RatingFragment? =
        AppHost.await { AppHost.fragments(activity).firstOrNull { it is RatingFragment && it.isResumed } as RatingFragment? }

    /** Once the tipping dialog is closed the paid ride asks for a rating: stars and comment reach the backend. */
    @Test
    fun rateTheRide() {
        val (activity, rideId, dialog) = tippingDialog()
        view<View>(dialog, "closeButton").performClick()
        val rating = ratingScreen(activity)
        assertNotNull("rating screen", rating)
        val root = rating!!.requireView()
        val bars = AppHost.await { AppHost.all(root).filterIsInstance<RatingBar>().takeIf { it.size == 3 } }
        report(activity, "ride-rating.png")
        assertNotNull("one row a criterion", bars)
        assertTrue("submit enabled once loaded", view<View>(root, "submit").isEnabled)
        bars!![0].rating = 3f
        bars[1].rating = 2f
        view<EditText>(root, "commentTextInput").setText("Friendly driver")
        view<View>(root, "submit").performClick()
        val stored = AppHost.await { store.rides.getValue(rideId)["rating"] as Map<*, *>? }
        assertNotNull("rating stored", stored)
        assertEquals(3, stored!!["ride_rating"])
        assertEquals(2, stored["driver_rating"])
        assertEquals("Friendly driver", stored["_comment"])
    }

    /** Dropped off but not paid yet: no rating is asked for, the ride screen is left. */
    @Test
    fun ratingNotYetPossible() {
        val (activity, _, dialog) = tippingDialog(paid = false)
        view<View>(dialog, "closeButton").performClick()
        assertNotNull("ride screen left", AppHost.await { AppHost.fragments(activity).none { it is RideStatusFragment && it.isResumed }.takeIf { it } })
        AppHost.frames(activity, 10)
        assertTrue(AppHost.fragments(activity).none { it is RatingFragment })
    }

    /** A rating the backend doesn't take: its refusal is shown and the screen stays. */
    @Test
    fun aRefusedRatingIsShown() {
        val (activity, rideId, dialog) = tippingDialog()
        view<View>(dialog, "closeButton").performClick()
        val rating = ratingScreen(activity)
        assertNotNull("rating screen", rating)
        synchronized(store) { store.rides.getValue(rideId)["rateable"] = false }
        val root = rating!!.requireView()
        AppHost.await { AppHost.all(root).filterIsInstance<RatingBar>().firstOrNull() }!!.rating = 4f
        view<View>(root, "submit").performClick()
        assertNotNull(awaitText(activity, "The ride can't be rated"))
        assertEquals(null, store.rides.getValue(rideId)["rating"])
        assertTrue(rating.isResumed)
    }

    /** The ride's details come from the backend; back on the status screen the ride's ticket shows the page the backend serves for it. */
    @Test
    @Config(shadows = [ShadowHostWebView::class])
    fun detailsAndTicket() {
        val (activity, rideId) = start()
        assertNotNull(screen(activity))
        click(activity, "Ride status details")
        val details = AppHost.await { AppHost.fragments(activity).firstOrNull { it.javaClass.simpleName == "RideDetailsFragment" && it.isResumed } }
        assertNotNull("details screen", details)
        assertNotNull(awaitText(activity, "Passengers"))
        val texts = report(activity, "ride-details.png")
        assertTrue(texts.toString(), texts.containsAll(listOf("Ride details title", "Passengers", "1", "Cancel ride")))

        activity.onBackPressedDispatcher.onBackPressed()
        assertNotNull(screen(activity))
        click(activity, "Ride status ticket")
        val ticket = AppHost.await { AppHost.fragments(activity).firstOrNull { it is TicketFragment && it.isResumed } }
        report(activity, "ride-ticket.png")
        assertNotNull("ticket screen", ticket)
        val web = Shadow.extract<ShadowHostWebView>(AppHost.find<WebView>(ticket!!.requireView()))
        val page = AppHost.await { web.page }
        assertNotNull("ticket page", page)
        val code = (store.rides.getValue(rideId)["booking"] as Map<*, *>)["verification_code"]
        assertTrue(page, page!!.contains("Berlin Shuttle") && page.contains("Code $code"))
    }

    /** The ride's ticket is left by the system back and by the toolbar's back arrow, each time to the ride's status. */
    @Test
    fun ticketBackReturnsToTheRideStatus() {
        val (activity, _) = start()
        assertNotNull(screen(activity))
        fun ticket() = AppHost.await { AppHost.fragments(activity).firstOrNull { it is TicketFragment && it.isResumed } }
        fun backOnStatus() = AppHost.await { AppHost.fragments(activity).none { it is TicketFragment }.takeIf { it && AppHost.fragments(activity).any { f -> f is RideStatusFragment && f.isResumed } } }
        click(activity, "Ride status ticket")
        assertNotNull("ticket screen", ticket())
        // The device's back key reaches the activity's onBackPressed.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertNotNull("status after back", backOnStatus())

        click(activity, "Ride status ticket")
        val navigateBack = activity.getString(resources.StringRes.navigateBack)
        AppHost.all(ticket()!!.requireView()).first { it.contentDescription == navigateBack }.performClick()
        val status = backOnStatus()
        report(activity, "ride-ticket-back.png")
        assertNotNull("status after the toolbar's back", status)
        assertFalse(activity.isFinishing)
    }

    /** A ride booked for tomorrow and not yet moved on by the operator: the next start opens its status. */
    @Test
    fun aBookedRideOpensItsStatusAtTheNextStart() {
        val auth = AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val rideId = bookedRide(auth.userId, inMinutes = 24 * 60, operator = false)
        val status = screen(AppHost.launch().get())
        assertNotNull("ride status screen", status)
        assertEquals(rideId, status!!.requireArguments().getString("rideIdArg"))
    }
}
