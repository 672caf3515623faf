/*
 * Drives the drawer's bookings screens against the local backend under Robolectric. Each test
 * seeds a user and rides straight into the backend's store, stores the token as the app's sign-in
 * and launches MainActivity. It then opens the bookings through the drawer and reads or taps
 * Compose semantics nodes and views. Seeding runs under synchronized(store) because the app's
 * requests use the same store. A list page counts as loaded once it shows texts and no progress
 * node. Rows are clickable nodes without a role, and a row's options sheet opens through its first
 * clickable child. Each launched activity is torn down after its test.
 */
package ixvilin

import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.bootstrap.AppDependencies
import app.di.StartData
import app.elrabex.ElraBexFragment
import app.map.Coordinate
import app.map2.SolroLioFragment
import app.userauth.UserAuth
import backend.iso
import backend.obj
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import host.AppHost
import ixvilin.list.BookingListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ride.cancel.CancelRideFragment
import resources.StringRes
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The drawer's bookings as a known user with rides on the local backend: the upcoming and past lists,
 * a ride series and the cancellation of one of its dates, rebooking a past ride, the failed-payments tab,
 * the empty list and paging.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()

        /**
         * Origin and destination of every ride seeded here; the rebooking test expects exactly
         * these coordinates to reach the creation screen.
         */
        private val ALEX = 52.5219 to 13.4132
        private val POTSDAMER = 52.5096 to 13.3759
    }

    /**
     * A getter, so each use reads the backend AppHost holds at that moment.
     */
    private val store get() = AppHost.backend.store

    /**
     * Every controller launched in the current test; close() walks them after it.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** The activity goes as a user leaving the app would, so that nothing of its screens runs on into the next test. */
    @After
    fun close() = launched.forEach { it.pause().stop().destroy() }

    /**
     * Seeds a user, resolves the id through the store's bearer authorization lookup, and saves
     * token and id in the app's auth store so the launch skips the phone login. Each test passes
     * its own number, so the users it seeds stay apart in the shared store.
     */
    private fun signIn(phone: String): String {
        val token = store.seedUser(phoneNumber = phone)
        val userId = store.userForAuthorization("Bearer $token")!!["id"] as String
        AppDependencies.instance.getUserAuthStore().set(UserAuth(accessToken = token, userId = userId))
        AppHost.grantLocation()
        return userId
    }

    /** A ride booked on the local backend as the app books it; [state] moves it on as the operator would. */
    private fun ride(userId: String, at: Instant, state: String? = null, originName: String = "Alexanderplatz"): String = synchronized(store) {
        // Creation, booking and the optional state change all happen under the store's lock, so a
        // concurrent request from the app never sees a ride half set up.
        val user = store.users.getValue(userId)
        val ride = store.createRide(user, obj(
            "product_id" to "berlin",
            "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
            "origin" to obj("lat" to ALEX.first, "lng" to ALEX.second, "time" to iso(at), "location_name" to originName),
            "destination" to obj("lat" to POTSDAMER.first, "lng" to POTSDAMER.second, "location_name" to "Potsdamer Platz"),
        ))
        val id = ride["id"] as String
        store.book(user, id, obj("ride_version" to 1))
        // Without a state the ride stays as booking left it, which the tests use as an upcoming
        // ride.
        if (state != null) store.setRideState(id, state)
        id
    }

    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).filter { it.isResumed }.map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
        println("  compose: ${AppHost.composeTexts(activity.window.decorView)}")
    }

    /**
     * The first resumed fragment of type T, or null, so it can serve as an await condition.
     */
    private inline fun <reified T : Fragment> resumed(activity: MainActivity): T? =
        AppHost.fragments(activity).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** Starts the program and goes to the bookings through the drawer. */
    private fun openBookings(onLaunch: (MainActivity) -> Unit = {}): MainActivity {
        // A test device with animations off: a list's spinner then stops asking for frames, which idle() would run for good.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The controller is recorded before get(), so close() tears it down even if a later step
        // fails; onLaunch sees the activity before any waiting.
        val activity = AppHost.launch().also { launched += it }.get().also(onLaunch)
        // Waits until a resumed fragment other than the navigation container exists, so the drawer
        // opens over a real screen.
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it !is navigation2.ContainerFragment } }
        return toBookings(activity)
    }

    /** Opens the drawer over the current screen and taps its bookings entry. */
    private fun toBookings(activity: MainActivity): MainActivity {
        // Opens the drawer through its repository, as the menu button does, and runs frames so its
        // entries exist before the search.
        drawer.DrawerComponent.instance.drawerRepository().open()
        AppHost.frames(activity)
        // The found view holds the entry's text; its parent carries the click.
        val entry = AppHost.findByText(activity.window.decorView, activity.getString(StringRes.ixviLin))!!
        (entry.parent as View).performClick()
        // The wait ends once the bookings fragment is resumed; frames then let its first page
        // start.
        assertNotNull("bookings", AppHost.await { resumed<IxviLinFragment>(activity) })
        AppHost.frames(activity)
        return activity
    }

    /** The list page of [section] once it has loaded (nothing refreshing any more). */
    private fun page(activity: MainActivity, section: String): View = AppHost.await {
        // Among the list fragments, picks the resumed one whose ride_filter_section argument
        // matches. Its view is accepted only while it shows texts and has no node with
        // ProgressBarRangeInfo; if the wait runs out, error names the section.
        AppHost.fragments(activity).filterIsInstance<BookingListFragment>()
            .firstOrNull { it.isResumed && it.requireArguments().getString("ride_filter_section") == section }
            ?.view?.takeIf { view ->
                AppHost.composeTexts(view).isNotEmpty() && AppHost.semanticsNodes(view).none { it.config.contains(SemanticsProperties.ProgressBarRangeInfo) }
            }
    } ?: error("no page $section")

    /**
     * Clicks the tab label's parent, then gives the switch a second before the next page lookup.
     */
    private fun selectTab(activity: MainActivity, text: String) {
        (AppHost.findByText(activity.window.decorView, text)!!.parent as View).performClick()
        AppHost.await(1_000) { null }
    }

    /** The texts of a list page from top to bottom as they are laid out. */
    private fun textsTopDown(view: View): List<String> =
        AppHost.semanticsNodes(view).filter { it.texts().isNotEmpty() }.sortedBy { it.positionInRoot.y }.flatMap { it.texts() }

    /**
     * The plain strings of a node's Text property, or an empty list when it has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The rows of a list page: each clickable row with the texts it shows. */
    private fun rows(view: View): List<Pair<SemanticsNode, List<String>>> =
        AppHost.semanticsNodes(view).filter { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Role) == null }
            .map { row -> row to row.children.flatMap { it.texts() } }
            .filter { it.second.isNotEmpty() }

    /** Taps the options button of the [index]th row that shows [text]; returns the sheet that opens. */
    private fun openOptions(activity: MainActivity, view: View, text: String, index: Int = 0): BottomSheetDialog {
        // Takes the index-th row whose texts include the given text; in the series test, index 1
        // skips the first row showing Alexanderplatz and picks the next one.
        val row = rows(view).filter { text in it.second }[index].first
        // The row's first clickable child is taken as its options button.
        val more = row.children.first { it.config.contains(SemanticsActions.OnClick) }
        more.config[SemanticsActions.OnClick].action!!()
        // Waits for the latest dialog to be a showing bottom sheet, then runs five frames so its
        // options are laid out before they are read.
        return AppHost.await { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing } }!!
            .also { AppHost.frames(activity, 5) }
    }

    /**
     * The sheet's visible view texts, in the order AppHost.visibleTexts returns them.
     */
    private fun optionTexts(sheet: BottomSheetDialog): List<String> = AppHost.visibleTexts(sheet.window!!.decorView)

    private fun clickOption(sheet: BottomSheetDialog, text: String) {
        // Clicks the view that shows the text itself, not a parent as the tab and drawer helpers
        // do.
        AppHost.findByText(sheet.window!!.decorView, text)!!.performClick()
    }

    private fun clickRow(view: View, text: String) {
        // Runs the click action of the first row showing the text.
        rows(view).first { text in it.second }.first.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun listShowsUpcomingAndPastRidesAndOpensOneInItsStatus() {
        val userId = signIn("+4915100001701")
        AppHost.selectProduct("berlin")
        val now = Instant.now()
        // Three rides: 40 and 3 days back, dropped off, and one 2 days ahead that stays upcoming.
        ride(userId, now.minus(Duration.ofDays(40)), "dropped_off", originName = "Hackescher Markt")
        ride(userId, now.minus(Duration.ofDays(3)), "dropped_off", originName = "Zoologischer Garten")
        val upcoming = ride(userId, now.plus(Duration.ofDays(2)), originName = "Alexanderplatz")
        // A past ride of a product that the bootstrap no longer lists is left out; the page still loads.
        val retired = ride(userId, now.minus(Duration.ofDays(10)), "dropped_off", originName = "Ostkreuz")
        // Moving a booked ride to a product the bootstrap does not list checks that the past page
        // still loads and simply omits it.
        synchronized(store) { store.rides.getValue(retired)["product_id"] = "retired" }

        val activity = openBookings()
        val active = page(activity, "ACTIVE")
        report(activity, "bookings-active.png")
        val activeTexts = AppHost.composeTexts(active)
        assertTrue(activeTexts.toString(), "Alexanderplatz" in activeTexts && "Potsdamer Platz" in activeTexts)
        assertTrue(activeTexts.toString(), "Zoologischer Garten" !in activeTexts)

        selectTab(activity, activity.getString(StringRes.pastTab))
        val past = page(activity, "PAST")
        report(activity, "bookings-past.png")
        val pastTexts = textsTopDown(past)
        // The backend's order (newest first), each ride under the month of its time.
        val newer = pastTexts.indexOf("Zoologischer Garten")
        val older = pastTexts.indexOf("Hackescher Markt")
        // Passes only if Zoologischer Garten appears before Hackescher Markt; a missing one gives
        // -1 from indexOf and fails the range check.
        assertTrue(pastTexts.toString(), newer in 0 until older)
        assertTrue(pastTexts.toString(), "Ostkreuz" !in pastTexts)

        selectTab(activity, activity.getString(StringRes.activeTab))
        clickRow(page(activity, "ACTIVE"), "Alexanderplatz")
        val status = AppHost.await { resumed<RideStatusFragment>(activity) }
        report(activity, "bookings-status.png")
        assertNotNull("status screen", status)
        // The status screen must receive this ride's id and know it was opened from the booking
        // list.
        assertEquals(upcoming, status!!.requireArguments().getString("rideIdArg"))
        assertEquals(true, status.requireArguments().getBoolean("fromBookingListArg"))
    }

    @Test
    fun seriesShowsItsDatesAndOneDateIsCancelledOnTheBackend() {
        val userId = signIn("+4915100001702")
        AppHost.selectProduct("berlin")
        val base = ride(userId, Instant.now().plus(Duration.ofDays(2)))
        val series = synchronized(store) {
            store.createSeries(store.users.getValue(userId), base, obj("additional_dates" to listOf(
                LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString())))
        }
        val seriesId = series["id"] as String
        val dates = (series["rides"] as List<*>).map { (it as Map<*, *>)["id"] as String }
        // The base ride plus two added dates makes three rides in the series.
        assertEquals(3, dates.size)

        val activity = openBookings()
        val active = page(activity, "ACTIVE")
        report(activity, "series-list.png")
        // The series comes first, under its own caption, then the single rides under their month.
        val texts = textsTopDown(active)
        // The header is compared without regard to case.
        assertTrue(texts.toString(), texts[0].equals(activity.getString(StringRes.listHeader), ignoreCase = true))
        // Texts 1 to 4 are the series row: date range, origin, destination and ride count.
        assertEquals(listOf(activity.getString(StringRes.seriesDateRange), "Alexanderplatz", "Potsdamer Platz", activity.getString(StringRes.seriesRideCount)), texts.subList(1, 5))

        clickRow(active, activity.getString(StringRes.seriesRideCount))
        // More than two texts on the series screen are taken as the sign that its dates have
        // loaded.
        val detail = AppHost.await { resumed<ElraBexFragment>(activity)?.takeIf { f -> AppHost.composeTexts(f.requireView()).size > 2 } }
        report(activity, "series-detail.png")
        assertNotNull("series screen", detail)
        assertEquals(seriesId, detail!!.requireArguments().getString("eldeZoId"))
        val booked = activity.getString(StringRes.statusBooked)
        // Each of the three dates shows the booked status once.
        assertEquals(3, AppHost.composeTexts(detail.requireView()).count { it == booked })

        // One date cancelled from its row in the list.
        toBookings(activity)
        val list = page(activity, "ACTIVE")
        val sheet = openOptions(activity, list, "Alexanderplatz", index = 1)
        println("Options: ${optionTexts(sheet)}")
        clickOption(sheet, activity.getString(StringRes.CANCEL_RIDE))
        val cancel = AppHost.await { resumed<CancelRideFragment>(activity) }
        report(activity, "series-cancel.png")
        assertNotNull("cancel screen", cancel)
        val cancelButton = activity.findViewById<View>(activity.resources.getIdentifier("cancelButton", "id", activity.packageName))
        AppHost.await { cancelButton.takeIf { it.isEnabled } }
        cancelButton.performClick()
        // Polls the store, not the screen: the wait ends once at least one date is cancelled.
        val cancelled = AppHost.await { dates.filter { store.rides.getValue(it)["state"] == "cancelled" }.takeIf { it.isNotEmpty() } }
        report(activity, "series-cancelled.png")
        assertEquals(1, cancelled?.size)
        // Exactly one date is cancelled, and the other two remain driver_accepted.
        assertEquals(2, dates.count { store.rides.getValue(it)["state"] == "driver_accepted" })
    }

    /** A date of the series without times of its own is headed by its day and the base ride's start, the start of its pickup window. */
    @Test
    fun seriesDateWithoutTimesShowsTheBaseRidesStartTime() {
        val userId = signIn("+4915100001707")
        AppHost.selectProduct("berlin")
        val zone = ZoneId.of("Europe/Berlin")
        // 10:05 Berlin time two days ahead, so the pickup window set below runs from 10:05 to
        // 10:35.
        val start = LocalDate.now(zone).plusDays(2).atTime(10, 5).atZone(zone).toInstant()
        val base = ride(userId, start)
        synchronized(store) {
            val series = store.createSeries(store.users.getValue(userId), base, obj("additional_dates" to listOf(LocalDate.now(zone).plusDays(3).toString())))
            // The last ride in the series is the added date, not the base ride.
            val created = ((series["rides"] as List<*>).last() as Map<*, *>)["id"] as String
            // The base ride's pickup window runs from 10:05 to 10:35; the other date has no times.
            @Suppress("UNCHECKED_CAST")
            (store.rides.getValue(base)["origin"] as MutableMap<String, Any?>)["display_times"] = listOf(iso(start), iso(start.plus(Duration.ofMinutes(30))))
            @Suppress("UNCHECKED_CAST")
            (store.rides.getValue(created)["origin"] as MutableMap<String, Any?>)["display_times"] = emptyList<String>()
        }
        val activity = openBookings()
        clickRow(page(activity, "ACTIVE"), activity.getString(StringRes.seriesRideCount))
        val booked = activity.getString(StringRes.statusBooked)
        // Two booked texts mean both the base ride and the added date are shown.
        val detail = AppHost.await { resumed<ElraBexFragment>(activity)?.takeIf { f -> AppHost.composeTexts(f.requireView()).count { it == booked } == 2 } }
        assertNotNull("series screen", detail)
        val texts = AppHost.composeTexts(detail!!.requireView())
        // Both headings show 10:05: the base ride from its window start, the timeless date from
        // the base ride's start. The window end, 10:35, appears nowhere.
        assertEquals(texts.toString(), 2, texts.count { it.contains("10:05") })
        assertTrue(texts.toString(), texts.none { it.contains("10:35") })
    }

    /** A series sent without its base ride: the list still loads, and the series screen, opened from one of its rides, lists the rides it has, one without times. */
    @Test
    fun seriesWithoutItsBaseRideListsTheRidesItHas() {
        val userId = signIn("+4915100001709")
        AppHost.selectProduct("berlin")
        val base = ride(userId, Instant.now().plus(Duration.ofDays(2)))
        synchronized(store) {
            val series = store.createSeries(store.users.getValue(userId), base, obj("additional_dates" to listOf(
                LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString())))
            // drop(1) removes the series' first ride, the base, leaving the two added dates; the
            // last of them then loses its display times.
            series["rides"] = (series["rides"] as List<*>).drop(1)
            @Suppress("UNCHECKED_CAST")
            (((series["rides"] as List<*>).last() as Map<*, *>)["origin"] as MutableMap<String, Any?>)["display_times"] = emptyList<String>()
        }
        val activity = openBookings()
        val sheet = openOptions(activity, page(activity, "ACTIVE"), "Alexanderplatz")
        // The series screen is reached through the row's option labelled StringRes.WORK_COMMUTE.
        clickOption(sheet, activity.getString(StringRes.WORK_COMMUTE))
        val booked = activity.getString(StringRes.statusBooked)
        // Two booked texts: the two rides the series still lists.
        assertNotNull("series rows", AppHost.await { resumed<ElraBexFragment>(activity)?.takeIf { f -> AppHost.composeTexts(f.requireView()).count { it == booked } == 2 } })
    }

    @Test
    fun rebookingAPastRideOpensCreationWithItsPlacesAndProduct() {
        val userId = signIn("+4915100001703")
        // hamburg is selected while the past ride belongs to berlin, so the last assertion shows
        // that rebooking switches the selection to the ride's product.
        AppHost.selectProduct("hamburg")
        ride(userId, Instant.now().minus(Duration.ofDays(2)), "dropped_off", originName = "Zoologischer Garten")
        // What the list hands to the creation screen, read as the screen is attached (its map takes it over later).
        var handed: StartData? = null
        val bookings = openBookings { activity ->
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    // Keeps the StartData of the first creation fragment attached with an origin;
                    // read at attach time, before the map takes it over.
                    if (f is SolroLioFragment && f.startData?.origin != null) handed = f.startData
                }
            }, true)
        }
        selectTab(bookings, bookings.getString(StringRes.pastTab))
        val past = page(bookings, "PAST")
        val sheet = openOptions(bookings, past, "Zoologischer Garten")
        val options = optionTexts(sheet)
        println("Options: $options")
        // The options in their fixed order.
        val expected = listOf(StringRes.REBOOK_RIDE, StringRes.RETURN_RIDE, StringRes.BOOK_TOMORROW, StringRes.BOOK_NEXT_WEEK_SAME_TIME)
            .map { bookings.getString(it) }
        // Filtering keeps only the expected labels, so other options may appear, but these four
        // must all be there in this order.
        assertEquals(expected, options.filter { it in expected })
        clickOption(sheet, bookings.getString(StringRes.REBOOK_RIDE))

        val creation = AppHost.await { resumed<SolroLioFragment>(bookings)?.takeIf { handed != null } }
        report(bookings, "rebook-creation.png")
        assertNotNull("creation", creation)
        assertEquals(Setting.Confirmed(Coordinate(ALEX.first, ALEX.second)), handed!!.origin)
        assertEquals(Setting.Confirmed(Coordinate(POTSDAMER.first, POTSDAMER.second)), handed!!.destination)
        // No booking time is carried over from the past ride.
        assertNull(handed!!.bookingTime)
        assertEquals("berlin", AppDependencies.instance.getPreferences().getString("selectedProductId", null))
    }

    @Test
    fun unpaidRidesAddTheFailedPaymentsTabShowingTheAmountOwed() {
        val userId = signIn("+4915100001704")
        AppHost.selectProduct("berlin")
        // failPayment returns the ride, whose fare holds the final price read below.
        val unpaid = store.failPayment(ride(userId, Instant.now().minus(Duration.ofDays(1)), "dropped_off"))
        val activity = openBookings()
        val tab = AppHost.await { AppHost.findByText(activity.window.decorView, activity.getString(StringRes.failedPaymentsTab)) }
        assertNotNull("failed payments tab", tab)

        (tab!!.parent as View).performClick()
        val owed = AppHost.await {
            // Only the failed-payment fragment nested in the bookings screen counts, and only once
            // its amount text is non-empty.
            AppHost.fragments(activity).filterIsInstance<failedpayment.FailedPaymentFragment>().firstOrNull { it.isResumed && it.parentFragment is IxviLinFragment }
                ?.view?.findViewById<android.widget.TextView>(com.dormeria.app.R.id.paymentAmount)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        report(activity, "bookings-failed-payments.png")
        val price = ((unpaid["fare"] as Map<*, *>)["final_price"] as Map<*, *>)["amount"] as Int
        // Builds the expected digits from cents: 905 gives 9 and 05, so "905", which is compared
        // with the shown amount's digits whatever currency sign or separator it uses.
        assertEquals("%d%02d".format(price / 100, price % 100), owed?.filter(Char::isDigit))
    }

    @Test
    fun noRidesShowTheEmptyList() {
        signIn("+4915100001705")
        AppHost.selectProduct("berlin")
        val activity = openBookings()
        val active = page(activity, "ACTIVE")
        report(activity, "bookings-empty.png")
        assertEquals(listOf(activity.getString(StringRes.empty)), AppHost.composeTexts(active))
        // With no unpaid rides, the failed-payments tab does not exist.
        assertNull(AppHost.findByText(activity.window.decorView, activity.getString(StringRes.failedPaymentsTab)))
    }

    @Test
    fun pastListLoadsItsNextPageAtTheEnd() {
        // Twelve past rides, from Stop 1 at 19 days back to Stop 12 at 8 days back; newest first
        // puts Stop 1 last, beyond the first page.
        val userId = signIn("+4915100001706")
        AppHost.selectProduct("berlin")
        (1..12).forEach { ride(userId, Instant.now().minus(Duration.ofDays(20L - it)), "dropped_off", originName = "Stop $it") }
        val activity = openBookings()
        selectTab(activity, activity.getString(StringRes.pastTab))
        val past = page(activity, "PAST")
        fun scrollToEnd() {
            val list = AppHost.semanticsNodes(past).first { it.config.contains(SemanticsActions.ScrollBy) }
            // Scrolls the first scrollable node far past any content, then runs ten frames so the
            // list can ask for its next page.
            list.config[SemanticsActions.ScrollBy].action!!(0f, 100_000f)
            AppHost.frames(activity, 10)
        }
        scrollToEnd()
        // Scrolls again on each poll, so each appended page is passed in turn until Stop 1 shows.
        val last = AppHost.await { scrollToEnd(); AppHost.composeTexts(past).takeIf { "Stop 1" in it } }
        report(activity, "bookings-paged.png")
        assertNotNull("second page", last)
    }
}
