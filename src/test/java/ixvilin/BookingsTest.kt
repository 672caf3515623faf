package ixvilin

import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.Fragment
import app.bootstrap.AppDependencies
import app.userauth.UserAuth
import backend.iso
import backend.obj
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import resources.StringRes
import java.io.File
import java.time.Duration
import java.time.Instant

/**
 * The drawer's bookings as a known user with rides on the local backend: the failed-payments tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()

        private val ALEX = 52.5219 to 13.4132
        private val POTSDAMER = 52.5096 to 13.3759
    }

    private val store get() = AppHost.backend.store

    /**
     * AppHost.await, with the snapshot changes that background threads made (the list's state arrives on
     * the IO dispatcher) applied each round, as Compose's global snapshot manager does on a device.
     */
    private fun <T> await(timeoutMs: Long = 10_000, done: () -> T?): T? =
        AppHost.await(timeoutMs) { Snapshot.sendApplyNotifications(); done() }
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** The activity goes as a user leaving the app would, so that nothing of its screens runs on into the next test. */
    @After
    fun close() = launched.forEach { it.pause().stop().destroy() }

    private fun signIn(phone: String): String {
        val token = store.seedUser(phoneNumber = phone)
        val userId = store.userForAuthorization("Bearer $token")!!["id"] as String
        AppDependencies.instance.getUserAuthStore().set(UserAuth(accessToken = token, userId = userId))
        AppHost.grantLocation()
        return userId
    }

    /** A ride booked on the local backend as the app books it; [state] moves it on as the operator would. */
    private fun ride(userId: String, at: Instant, state: String? = null, originName: String = "Alexanderplatz"): String = synchronized(store) {
        val user = store.users.getValue(userId)
        val ride = store.createRide(user, obj(
            "product_id" to "berlin",
            "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
            "origin" to obj("lat" to ALEX.first, "lng" to ALEX.second, "time" to iso(at), "location_name" to originName),
            "destination" to obj("lat" to POTSDAMER.first, "lng" to POTSDAMER.second, "location_name" to "Potsdamer Platz"),
        ))
        val id = ride["id"] as String
        store.book(user, id, obj("ride_version" to 1))
        if (state != null) store.setRideState(id, state)
        id
    }

    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).filter { it.isResumed }.map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
        println("  compose: ${AppHost.composeTexts(activity.window.decorView)}")
    }

    private inline fun <reified T : Fragment> resumed(activity: MainActivity): T? =
        AppHost.fragments(activity).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** Starts the program, opens the drawer and taps its bookings entry. */
    private fun openBookings(onLaunch: (MainActivity) -> Unit = {}): MainActivity {
        val activity = AppHost.launch().also { launched += it }.get().also(onLaunch)
        await { AppHost.fragments(activity).firstOrNull { it.isResumed && it !is navigation2.ContainerFragment } }
        drawer.DrawerComponent.instance.drawerRepository().open()
        AppHost.frames(activity)
        val entry = AppHost.findByText(activity.window.decorView, activity.getString(StringRes.ixviLin))!!
        (entry.parent as View).performClick()
        assertNotNull("bookings", await { resumed<IxviLinFragment>(activity) })
        AppHost.frames(activity)
        return activity
    }

    @Test
    fun unpaidRidesAddTheFailedPaymentsTab() {
        val userId = signIn("+4915100001704")
        AppHost.selectProduct("berlin")
        store.failPayment(ride(userId, Instant.now().minus(Duration.ofDays(1)), "dropped_off"))
        val activity = openBookings()
        val tab = await { AppHost.findByText(activity.window.decorView, activity.getString(StringRes.failedPaymentsTab)) }
        report(activity, "bookings-failed-payments.png")
        assertNotNull("failed payments tab", tab)
    }
}
