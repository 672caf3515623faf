package app.map2

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.bootstrap.AppDependencies
import app.sylavo.SylaVoFragment
import app.userauth.UserAuth
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.timepicker.MaterialTimePicker
import googleplaces.LocalPlaces
import host.AppHost
import host.HostMaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.random.Random

/**
 * Ride creation from the time to the booking, as a known user from the program's start: now or a pre-booked
 * time, origin and destination pinned on the map, options, the inquiry, the ride created and booked on the
 * local backend, the ride status screen for it; then the rules the chain checks on the way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookRideTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()

        // Two places the host's geocoder knows (stubs/googleplaces): Alexanderplatz and the Hauptbahnhof.
        val ORIGIN = LatLng(52.5219, 13.4132)
        val DESTINATION = LatLng(52.5251, 13.3694)
    }

    private lateinit var activity: MainActivity
    private val root: View get() = activity.window.decorView

    private var userId = ""

    /** The rides the backend holds for this test's user. */
    private fun rides() = AppHost.backend.store.rides.values.filter { it["_user_id"] == userId }

    private fun start() {
        // A user of its own for each test, so no ride of another test is current at start.
        val store = AppHost.backend.store
        val token = store.seedUser(phoneNumber = "+4915177%06d".format(Random.nextInt(1_000_000)))
        userId = store.userForAuthorization("Bearer $token")!!["id"] as String
        AppDependencies.instance.getUserAuthStore().set(UserAuth(accessToken = token, userId = userId))
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        activity = AppHost.launch().get()
        assertNotNull(AppHost.await { AppHost.findByText(root, "Now") })
    }

    private fun texts() = AppHost.visibleTexts(root) + AppHost.composeTexts(root)

    private fun waitForText(text: String, timeoutMs: Long = 10_000) =
        AppHost.await(timeoutMs) { texts().firstOrNull { it.contains(text) } }

    private fun tap(text: String) {
        val view = AppHost.await { AppHost.findByText(root, text)?.takeIf { it.isEnabled } }
        assertNotNull("enabled \"$text\" in ${texts()}", view)
        view!!.performClick()
        AppHost.await(500) { null }
    }

    private fun view(name: String): View =
        AppHost.await { activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))?.takeIf { it.isShown } }!!

    /** Drags the map to [point] and waits until the sheet shows the address of the place nearest to it. */
    private fun pin(point: LatLng) {
        HostMaps.drag(point)
        val place = LocalPlaces.places.minBy { Math.hypot(it.location.latitude - point.latitude, it.location.longitude - point.longitude) }
        assertNotNull(waitForText("${place.street} ${place.number}"))
    }

    /** From the origin step: origin and destination pinned and confirmed, up to the options sheet. */
    private fun toOptions() {
        assertNotNull(texts().toString(), waitForText("Departure sheet title"))
        pin(ORIGIN)
        tap("Next")
        assertNotNull(waitForText("Arrival sheet title"))
        pin(DESTINATION)
        tap("Next")
        assertNotNull(waitForText("1 passengers"))
    }

    private fun bookedRideOpensStatus(): Map<String, Any?> {
        tap("Next")
        // The booking sheet with the fare the backend computed for the ride it created.
        val ride = AppHost.await { rides().singleOrNull() }!!
        val fare = ride["fare"] as Map<*, *>
        val amount = ((fare["booking_price"] as Map<*, *>)["amount"] as Number).toInt()
        assertNotNull(texts().toString(), waitForText("%d.%02d".format(amount / 100, amount % 100)))
        assertTrue(AppHost.clickCompose(root, "Book"))
        val status = AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.simpleName == "RideStatusFragment" } }
        assertNotNull("ride status in ${AppHost.fragments(activity).map { it.javaClass.simpleName }} ${texts()}", status)
        assertEquals("passenger_accepted", ride["state"])
        return ride
    }

    /** Taps the sheet's time and sets the time picker to [time] (Berlin), as a user does. */
    private fun pickTime(time: ZonedDateTime) {
        val shown = AppHost.await { AppHost.composeTexts(root).firstOrNull { it.matches(Regex("\\d{1,2}:\\d{2}.*")) } }!!
        assertTrue(AppHost.clickCompose(root, shown))
        val fragment = AppHost.fragments(activity).first { it is SolroLioFragment }
        val picker = AppHost.await { fragment.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().firstOrNull { it.isResumed } }!!
        picker.hour = time.hour
        picker.minute = time.minute
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        AppHost.await(500) { null }
    }

    @Test
    fun bookingNowOpensTheNewRide() {
        start()
        tap("Now")
        toOptions()
        // The map marks both ends of the ride.
        val marked = AppHost.await { HostMaps.shadow(HostMaps.maps.last()).markers.filter { it.isVisible }.map { it.position }
            .takeIf { it.containsAll(listOf(ORIGIN, DESTINATION)) } }
        assertNotNull(marked)
        val ride = bookedRideOpensStatus()
        assertEquals(false, ride["prebooked"])
    }

    @Test
    fun prebookedRideOpensTheNewRide() {
        start()
        tap("Later")
        // Two hours ahead, well inside the product's window (from 15 minutes to 14 days ahead).
        pickTime(ZonedDateTime.now(ZoneId.of("Europe/Berlin")).plusHours(2))
        tap("Done")
        toOptions()
        val ride = bookedRideOpensStatus()
        assertEquals(true, ride["prebooked"])
    }

    @Test
    fun timeOutsideThePrebookingWindowIsRefused() {
        start()
        tap("Later")
        val done = view("doneButton")
        assertTrue(done.isEnabled)
        // The current minute: too early for a pre-booking (15 minutes ahead at least).
        pickTime(ZonedDateTime.now(ZoneId.of("Europe/Berlin")))
        assertNotNull(waitForText("Prebooking time too early"))
        assertFalse(done.isEnabled)
        assertTrue(rides().isEmpty())
    }

    @Test
    fun passengersStopAtTheProductsLimit() {
        start()
        tap("Now")
        toOptions()
        tap("1 passengers")
        val passengers = AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it is SylaVoFragment } }!!
        val fab = passengers.requireView().findViewById<View>(passengers.resources.getIdentifier("fab", "id", activity.packageName))
        var added = 0
        while (fab.isShown && added < 10) {
            fab.performClick()
            val dialog = AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            AppHost.await(500) { null }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppHost.await(500) { null }
            added++
        }
        // The backend's constraints allow six passengers: five more than the one the options start with.
        assertEquals(5, added)
        assertFalse(fab.isShown)
    }

    @Test
    fun inquiryRefusedByTheBackendKeepsTheDestination() {
        start()
        tap("Now")
        assertNotNull(waitForText("Departure sheet title"))
        pin(ORIGIN)
        tap("Next")
        assertNotNull(waitForText("Arrival sheet title"))
        // A destination a few steps from the origin: the backend's inquiry offers no ride.
        pin(LatLng(ORIGIN.latitude + 0.0005, ORIGIN.longitude))
        tap("Next")
        assertNotNull(texts().toString(), waitForText("Booking unavailable"))
        assertTrue(texts().contains("Arrival sheet title"))
        assertTrue(rides().isEmpty())
    }
}
