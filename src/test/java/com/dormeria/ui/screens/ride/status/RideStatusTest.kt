package com.dormeria.ui.screens.ride.status

import backend.iso
import backend.obj
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import com.google.android.gms.maps.model.LatLng
import host.HostMaps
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
        assertTrue(texts.toString(), "Ride status done" in texts)
    }
}
