package app.map2

import android.content.DialogInterface
import android.view.View
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppDependencies
import app.sylavo.SylaVoFragment
import app.userauth.UserAuth
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import googleplaces.LocalPlaces
import host.AppHost
import host.HostMaps
import host.SignedIn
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
import org.robolectric.shadows.ShadowDialog
import referrals.prompt.ReferralsPromptFragment
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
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

    private fun start(product: String? = "berlin", user: (backend.Obj) -> Unit = {}) {
        // A user of its own for each test, so no ride of another test is current at start.
        val store = AppHost.backend.store
        val token = store.seedUser(phoneNumber = "+4915177%06d".format(Random.nextInt(1_000_000)))
        userId = store.userForAuthorization("Bearer $token")!!.also(user)["id"] as String
        AppDependencies.instance.getUserAuthStore().set(UserAuth(accessToken = token, userId = userId))
        AppHost.grantLocation()
        product?.let { AppHost.selectProduct(it) }
        activity = AppHost.launch().get()
        if (product != null) assertNotNull(AppHost.await { AppHost.findByText(root, "Now") })
    }

    private fun texts() = AppHost.visibleTexts(root) + AppHost.composeTexts(root)

    private fun waitForText(text: String, timeoutMs: Long = 30_000) =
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
        assertNotNull(texts().toString(), waitForText("1 passengers"))
    }

    private fun bookedRideOpensStatus(connections: () -> Unit = {}): Map<String, Any?> {
        tap("Next")
        connections()
        // The booking sheet with the fare the backend computed for the ride it created.
        val ride = AppHost.await { rides().singleOrNull() }!!
        val fare = ride["fare"] as Map<*, *>
        val amount = ((fare["booking_price"] as Map<*, *>)["amount"] as Number).toInt()
        assertNotNull(texts().toString(), waitForText("%d.%02d".format(amount / 100, amount % 100)))
        assertTrue(AppHost.clickCompose(root, "Book"))
        val status = AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.simpleName == "RideStatusFragment" } }
        assertNotNull("ride status in ${AppHost.fragments(activity).map { it.javaClass.simpleName }} ${texts()}", status)
        assertEquals("driver_accepted", ride["state"])
        return ride
    }

    /** Tomorrow at noon: inside the product's window (from 15 minutes to 14 days ahead) at any hour of a run. */
    private fun tomorrowNoon(): ZonedDateTime {
        val time = ZonedDateTime.now(ZoneId.of("Europe/Berlin")).plusDays(1).withHour(12).withMinute(0)
        val shown = AppHost.await { AppHost.composeTexts(root).firstOrNull { it.matches(Regex("\\d{1,2}/\\d{1,2}/\\d{2}")) } }!!
        assertTrue(AppHost.clickCompose(root, shown))
        pickSeriesDays(listOf(time.toLocalDate()), tag = "DatePicker")
        return time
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

    /** The options sheet names the places pinned on the map as origin and destination. */
    @Test
    fun optionsSheetNamesThePinnedPlaces() {
        start()
        tap("Now")
        toOptions()
        val places = listOf("Origin content description Alexanderplatz 1", "Destination content description Europaplatz 1")
        assertNotNull(texts().toString(), AppHost.await { texts().takeIf { it.containsAll(places) } })
    }

    @Test
    fun prebookedRideOpensTheNewRide() {
        start()
        tap("Later")
        pickTime(tomorrowNoon())
        tap("Done")
        toOptions()
        val ride = bookedRideOpensStatus()
        assertEquals(true, ride["prebooked"])
    }

    /** A passenger added to the booked ride from its status screen: the ride takes them and the referral prompt opens. */
    @Test
    fun passengerAddedToTheBookedRideOpensTheReferralPrompt() {
        start()
        tap("Now")
        toOptions()
        val ride = bookedRideOpensStatus()
        view("editPassengersButton").performClick()
        val passengers = AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it is SylaVoFragment } }!!
        // The add button shows, as the ride's vehicle has seats to spare.
        view("fab").performClick()
        AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val menu = AppHost.find<Toolbar>(passengers.requireView())!!.menu
        val done = activity.resources.getIdentifier("done", "id", activity.packageName)
        assertNotNull(AppHost.await { menu.findItem(done)?.takeIf { it.isVisible } })
        menu.performIdentifierAction(done, 0)
        val prompt = AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it is ReferralsPromptFragment } }
        assertNotNull(prompt)
        assertEquals(2, (ride["passengers"] as List<*>).size)
        // Closed, the prompt leads back to the ride's status.
        prompt!!.requireView().findViewById<View>(activity.resources.getIdentifier("closeButton", "id", activity.packageName)).performClick()
        assertNotNull("ride status", AppHost.await { AppHost.fragments(activity).takeIf { f -> f.none { it is ReferralsPromptFragment || it is SylaVoFragment } }?.firstOrNull { it.isResumed && it.javaClass.simpleName == "RideStatusFragment" } })
        assertFalse(activity.isFinishing)
    }

    /** Hamburg offers its rides as connections: the offered solution is listed and the one tapped is booked. */
    @Test
    fun connectionPickedFromTheListIsBooked() {
        start("hamburg")
        tap("Now")
        // Hamburg's rides go from station to station: each end is searched for and picked.
        for (station in listOf("Jungfernstieg", "Hamburg Hauptbahnhof")) {
            view("ridehail_lounge_cta_secondary").performClick()
            AppHost.await { runCatching { SignedIn.typeCompose(root, 0, station) }.getOrNull() }
            assertTrue(AppHost.await { AppHost.clickCompose(root, station).takeIf { it } } == true)
            tap("Next")
        }
        assertNotNull(texts().toString(), waitForText("1 passengers"))
        bookedRideOpensStatus {
            assertNotNull(texts().toString(), waitForText("1 offers count"))
            AppHost.await { (view("offersRecycler") as RecyclerView).getChildAt(0) }!!.performClick()
        }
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

    @Test
    fun noPaymentMethodWhereTheProductRequiresOneIsReminded() {
        AppHost.backend.store.product("berlin")!!["payment_method_required_on_booking"] = true
        try {
            start()
            tap("Now")
            toOptions()
            // On the options step a user without a payment method is reminded, with no way to go on without one.
            val dialog = AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            assertNotNull("payment method reminder", dialog)
            assertFalse(dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
            assertTrue(rides().isEmpty())
        } finally {
            AppHost.backend.store.product("berlin")!!["payment_method_required_on_booking"] = false
        }
    }

    @Test
    fun aStoredPaymentMethodChosenBeforeBookingPaysTheRide() {
        fun card(id: String, title: String) = backend.obj("payment_method_type" to "stripe", "id" to id, "summary" to backend.obj("kind" to "card", "title" to title, "expiration" to "2030-12-31"))
        start { AppHost.backend.store.paymentMethods(it) += listOf(card("pm-visa", "Visa •••• 4242"), card("pm-master", "Mastercard •••• 4444")) }
        tap("Now")
        toOptions()
        tap("Next")
        // The fare names the method the app picked; tapping it lists the user's methods for the ride.
        val fare = AppHost.await { AppHost.composeTexts(root).firstOrNull { it.contains("with payment method") } }
        assertNotNull(texts().toString(), fare)
        val other = if (fare!!.contains("4444")) "Visa •••• 4242" else "Mastercard •••• 4444"
        assertTrue(AppHost.clickCompose(root, fare))
        val dialog = AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        val list = dialog.listView
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertTrue(items.toString(), items.containsAll(listOf("Visa •••• 4242", "Mastercard •••• 4444")))
        val index = items.indexOf(other)
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        assertNotNull(texts().toString(), AppHost.await { AppHost.composeTexts(root).firstOrNull { it.contains("with payment method $other") } })
        assertTrue(AppHost.clickCompose(root, "Book"))
        assertNotNull(AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.simpleName == "RideStatusFragment" } })
        val paid = (rides().single()["payment_method"] as Map<*, *>)["id"]
        assertEquals(if (other.startsWith("Visa")) "pm-visa" else "pm-master", paid)
    }

    /** The user's payment methods fail to load for the booking sheet: the server's message shows and the ride can still be booked. */
    @Test
    fun paymentMethodsFailingToLoadLeaveTheBookingSheetUsable() {
        // A stored value the local backend can't write out, so its payment methods answer with a server error.
        start { AppHost.backend.store.paymentMethods(it) += backend.obj("id" to java.util.UUID.randomUUID()) }
        tap("Now")
        toOptions()
        tap("Next")
        assertNotNull("error message", AppHost.await { AppHost.all(root).firstOrNull { it is Snackbar.SnackbarLayout && it.isShown } })
        assertTrue(AppHost.clickCompose(root, "Book"))
        assertNotNull(AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.simpleName == "RideStatusFragment" } })
        assertEquals("driver_accepted", rides().single()["state"])
    }

    /** Runs [block] with the public transport ticket among Berlin's passenger options, as a product may offer it. */
    private fun withTicketOption(block: () -> Unit) {
        val berlin = AppHost.backend.store.product("berlin")!!
        val options = berlin["passenger_options"] as List<*>
        berlin["passenger_options"] = options + backend.obj("data_type" to "boolean", "name" to "public_transport_ticket", "localized_name" to "Public transport ticket")
        try {
            block()
        } finally {
            berlin["passenger_options"] = options
        }
    }

    private fun ticketReminder(timeoutMs: Long = 30_000) = AppHost.await(timeoutMs) {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && AppHost.findByText(it.window!!.decorView, "Ticket reminder message") != null }
    }

    @Test
    fun ticketReminderAddsTheTicketToTheFirstPassenger() = withTicketOption {
        start()
        tap("Now")
        toOptions()
        // The product offers a ticket and the passenger has none: the reminder comes with the options.
        val dialog = ticketReminder()
        assertNotNull("ticket reminder", dialog)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.await(500) { null }
        val passenger = (bookedRideOpensStatus()["passengers"] as List<*>).first() as Map<*, *>
        assertEquals(listOf(mapOf("name" to "public_transport_ticket", "value" to true)), passenger["options"])
    }

    @Test
    fun ticketReminderAnsweredOnceIsNotShownAgain() = withTicketOption {
        start()
        tap("Now")
        toOptions()
        ticketReminder()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.await(500) { null }
        // Back to the destination and on to the options again: no second reminder, no ticket added.
        view("backButton").performClick()
        assertNotNull(waitForText("Arrival sheet title"))
        pin(DESTINATION)
        tap("Next")
        assertNotNull(waitForText("1 passengers"))
        assertNull(ticketReminder(3_000))
        val passenger = (bookedRideOpensStatus()["passengers"] as List<*>).first() as Map<*, *>
        assertEquals(emptyList<Any>(), passenger["options"])
    }

    /** Ticks [days] on the calendar picker tagged [tag] (the series' dates by default), a month forward where one isn't shown, and confirms. */
    private fun pickSeriesDays(days: List<LocalDate>, tag: String = "datesPicker") {
        val fragment = AppHost.fragments(activity).first { it is SolroLioFragment }
        val picker = AppHost.await { fragment.childFragmentManager.findFragmentByTag(tag) as? MaterialDatePicker<*> }!!
        val dialog = picker.requireDialog()
        for (day in days) {
            val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            fun cell() = AppHost.all(dialog.window!!.decorView).filterIsInstance<GridView>().firstNotNullOfOrNull { grid ->
                (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == millis }?.let { grid to it }
            }
            val found = cell() ?: run {
                dialog.findViewById<View>(com.google.android.material.R.id.month_navigation_next).performClick()
                AppHost.await { cell() }
            }
            val (grid, position) = found!!
            grid.performItemClick(null, position, grid.adapter.getItemId(position))
            AppHost.await(300) { null }
        }
        dialog.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        AppHost.await(500) { null }
    }

    @Test
    fun seriesDatesBookARideOnEachDay() {
        start()
        tap("Later")
        val time = tomorrowNoon()
        pickTime(time)
        // The product offers series: the switch shows the series' dates, which are picked on a calendar.
        assertTrue(AppHost.clickCompose(root, "Booking attention lounge more"))
        assertTrue(AppHost.await { AppHost.clickCompose(root, "Series ride count").takeIf { it } } == true)
        val days = listOf(time.toLocalDate().plusDays(1), time.toLocalDate().plusDays(3))
        pickSeriesDays(days)
        tap("Done")
        toOptions()
        // The options sheet names the series with the time.
        assertNotNull(texts().toString(), waitForText("LoungePicker eldeZoLabel"))
        val base = bookedRideOpensStatus()
        // The booked ride and one more on each picked day, at the same time, all of one series.
        val series = AppHost.await { rides().takeIf { it.size == 3 } }
        assertNotNull(rides().toString(), series)
        assertEquals(setOf(base["ride_series_id"]), series!!.map { it["ride_series_id"] }.toSet())
        val dates = series.map { Instant.parse((it["pickup"] as Map<*, *>)["time"] as String).atZone(ZoneId.of("Europe/Berlin")).toLocalDate() }
        assertEquals(listOf(time.toLocalDate()) + days, dates.sorted())
    }

    @Test
    fun bookingStartsOverTheProductPickedOnThePrimer() {
        // No product picked yet and two on offer: the app starts with the picker, the first product checked.
        start(product = null)
        val primer = AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it is app.productpicker.ProductPickerPrimerFragment } }
        assertNotNull(AppHost.fragments(activity).map { it.javaClass.simpleName }.toString(), primer)
        val row = AppHost.await { AppHost.findByText(primer!!.requireView(), "Hamburg Night Bus") }!!
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppHost.await(500) { null }
        tap("Product picker primer action")
        // The primer closes and booking starts over Hamburg's area.
        assertNotNull(AppHost.await { AppHost.findByText(root, "Now") })
        assertNotNull(AppHost.await { HostMaps.target.takeIf { it.latitude in 53.50..53.60 && it.longitude in 9.90..10.10 } })
        assertFalse(primer!!.isAdded)
    }
}
