package com.dormeria.ui.screens.ride.status

import backend.iso
import backend.obj
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import com.google.android.gms.maps.model.LatLng
import host.HostMaps
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import vehicledetails.VehicleDetailsState
import vehicledetails.VehicleDetailsViewModel
import vehicledetails.VehicleDetailsViewModelFactory
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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

    /** A ride in Berlin booked for [inMinutes] from now and accepted by the operator's side. */
    private fun bookedRide(userId: String, inMinutes: Long = 15): String = synchronized(store) {
        val user = store.users.getValue(userId)
        val ride = store.createRide(user, obj(
            "product_id" to "berlin",
            "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
            "origin" to obj("lat" to 52.5200, "lng" to 13.4050, "time" to iso(Instant.now().plus(Duration.ofMinutes(inMinutes)))),
            "destination" to obj("lat" to 52.5163, "lng" to 13.3777),
        ))
        store.book(user, ride["id"] as String, obj("ride_version" to 1))
        store.setRideState(ride["id"] as String, "driver_accepted")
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

    /** The vehicle details' call button, with the view model its factory builds for the ride. */
    @Test
    fun callTheDriver() {
        val (activity, rideId) = start()
        assertNotNull(screen(activity))
        val viewModel = ViewModelProvider(activity, VehicleDetailsViewModelFactory(rideId))[VehicleDetailsViewModel::class.java]
        val messages = mutableListOf<String>()
        activity.lifecycleScope.launch { viewModel.callEvents.collect { messages += it.resolve(activity).toString() } }
        val ready = AppHost.await { viewModel.uiState.value as? VehicleDetailsState.Ready }
        assertTrue("call button shown", ready!!.showCallButton)
        assertEquals("Alex", ready.vehicleDetails.driverName)

        viewModel.requestCall()
        AppHost.await { (viewModel.uiState.value as? VehicleDetailsState.Ready)?.callButtonEnabled?.takeIf { !it } }
        AppHost.frames(activity, 10)
        assertEquals(emptyList<String>(), messages)

        // The backend answers 422 once the driver can't be called any more.
        synchronized(store) { store.rides.getValue(rideId)["driver_can_be_called"] = false }
        viewModel.requestCall()
        assertNotNull(AppHost.await { messages.firstOrNull() })
        assertEquals(listOf("Phone call unavailable"), messages)
        assertTrue((viewModel.uiState.value as VehicleDetailsState.Ready).callButtonEnabled)
    }
}
