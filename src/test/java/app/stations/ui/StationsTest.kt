/*
 * Seeds the in-process backend with a ride booked for tomorrow, launches the app and opens the
 * ride's pickup station the way the ride screen does, then checks the station's schedule and
 * detail tabs. start signs in, grants location, selects the product and books the ride. Only after
 * launch does it fetch that ride through the app's own RideComponent and build a
 * StationsDestination from its pickup station. One test books for 09:00 and expects departures and
 * a details page. The other books for 02:30 and expects an empty schedule without an error.
 */
package app.stations.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.state.StationsDestination
import app.stations.details.StationDetailsFragment
import backend.iso
import backend.obj
import com.dormeria.domain.ride.models.toStation
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import resources.StringRes
import ride.GetRideAction
import ride.RideComponent
import ride.stations.schedules.StationSchedulesFragment
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * A booked ride's pickup station, opened as the ride screen opens it: its details and the departures
 * the local backend has for the station at the pickup time.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StationsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private val zone = ZoneId.of("Europe/Berlin")

    /** A Hamburg night-bus ride from Jungfernstieg to the main station, booked for tomorrow at [pickup] local time. */
    private fun bookedRide(userId: String, pickup: LocalTime): String {
        val store = AppHost.backend.store
        val user = store.users.getValue(userId)
        // Tomorrow at the pickup time on the Berlin wall clock, as an instant: 09:00 local is
        // 08:00 UTC in winter and 07:00 UTC in summer.
        val time = LocalDate.now(zone).plusDays(1).atTime(pickup).atZone(zone).toInstant()
        // Creation and booking run under the store's lock, so nothing else that synchronizes on
        // the store sees the ride before it is booked.
        return synchronized(store) {
            val ride = store.createRide(user, obj(
                "product_id" to "hamburg",
                "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
                "origin" to obj("lat" to 53.5534, "lng" to 9.9925, "time" to iso(time)),
                "destination" to obj("lat" to 53.5527, "lng" to 10.0067),
            ))
            store.book(user, ride["id"] as String, obj("ride_version" to 1))
            ride["id"] as String
        }
    }

    /** What the ride screen does on a tap on the ride's pickup station. */
    private fun openPickupStation(activity: MainActivity, rideId: String) {
        // runBlocking waits for the suspend call. Any result other than Success fails the test
        // with the result and, for UnknownError, its message resolved against the activity.
        val result = runBlocking { RideComponent.provide().getRideAction().getRide(rideId) }
        val ride = (result as? GetRideAction.RideResult.Success ?: throw AssertionError("ride: $result ${(result as? GetRideAction.RideResult.UnknownError)?.message?.resolve(activity)}")).ride
        activity.navigator.navigate(
            StationsDestination(ride.pickup!!.station!!.toStation(), activity.getString(StringRes.pickupTitle), rideId, true)
        )
    }

    private fun start(pickup: LocalTime): Pair<MainActivity, String> {
        val auth = AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("hamburg")
        val rideId = bookedRide(auth.userId, pickup)
        val activity = AppHost.launch().get()
        // Navigation starts only once some fragment is resumed.
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed } }
        openPickupStation(activity, rideId)
        return activity to rideId
    }

    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Searches inside the given view rather than the whole activity, so the lookup stays within
     * one fragment's view; an unknown name fails at the !!.
     */
    private fun <T : View> view(root: View, name: String): T =
        root.findViewById<T>(root.resources.getIdentifier(name, "id", root.context.packageName))!!

    @Test
    fun pickupStationShowsItsDeparturesAndDetails() {
        val (activity, _) = start(LocalTime.of(9, 0))

        val schedules = AppHost.await { AppHost.fragments(activity).firstOrNull { it is StationSchedulesFragment && it.isResumed } }
        assertNotNull("schedules tab", schedules)
        val list = view<RecyclerView>(schedules!!.requireView(), "schedulesRecyclerView")
        // Waits until the list is shown and holds at least one item; a missing adapter counts as
        // zero items.
        val rows = AppHost.await { list.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }
        AppHost.frames(activity, 5)
        report(activity, "stations-schedules.png")
        assertNotNull("departures", rows)
        // The schedules tab must name the pickup station the ride was booked from.
        assertEquals("Jungfernstieg", view<TextView>(schedules.requireView(), "stationNameText").text.toString())
        val texts = AppHost.visibleTexts(list)
        // The local backend's first departure, four minutes after the pickup at 09:00.
        assertTrue(texts.toString(), texts.any { it.contains("09:04") || it.contains("9:04") })

        // The details tab.
        val tabs = AppHost.find<com.google.android.material.tabs.TabLayout>(activity.window.decorView)!!
        // Tab index 1 is expected to open the details fragment that is awaited next.
        tabs.getTabAt(1)!!.select()
        val details = AppHost.await { AppHost.fragments(activity).firstOrNull { it is StationDetailsFragment && it.isResumed } }
        assertNotNull("details tab", details)
        AppHost.frames(activity, 5)
        report(activity, "stations-details.png")
        val detailTexts = AppHost.visibleTexts(details!!.requireView())
        assertTrue(detailTexts.toString(), "Stop Jungfernstieg" in detailTexts)
    }

    @Test
    fun noDeparturesShowsTheEmptyState() {
        // Public transport pauses in the night; the night bus still runs.
        val (activity, _) = start(LocalTime.of(2, 30))

        val schedules = AppHost.await { AppHost.fragments(activity).firstOrNull { it is StationSchedulesFragment && it.isResumed } }
        assertNotNull("schedules tab", schedules)
        val root = schedules!!.requireView()
        val refresh = view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(root, "swipeRefreshLayout")
        // First waits up to 2_000 for a refresh to start, then for it to end, so the checks below
        // see the loaded state and not the one before loading; takeIf turns false into null, so
        // await keeps waiting.
        AppHost.await(2_000) { refresh.isRefreshing.takeIf { it } }
        AppHost.await { (!refresh.isRefreshing).takeIf { it } }
        AppHost.frames(activity, 5)
        report(activity, "stations-empty.png")
        // Loaded, not failed: no error shown.
        assertTrue(AppHost.all(activity.window.decorView).none { it is com.google.android.material.snackbar.Snackbar.SnackbarLayout })
        assertTrue(view<View>(root, "emptyView").isShown)
        // With no departures, the empty view shows and the list is GONE rather than just empty.
        assertEquals(View.GONE, view<View>(root, "schedulesRecyclerView").visibility)
    }
}
