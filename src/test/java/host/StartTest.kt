/*
 * Checks the app's start against the local backend under Robolectric. Each test prepares the
 * device and backend through AppHost (token, location permission, product), launches MainActivity
 * and polls with AppHost.await until a resumed fragment, a view or a Compose text appears. Each
 * test then saves a screenshot under target and prints what is on screen. The announcement test
 * changes the berlin product in the shared store and puts back an empty list in finally, so later
 * tests start with no announcements.
 */
package host

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.map2.SolroLioFragment
import app.phonenumber.PhoneNumberFragment
import backend.iso
import backend.obj
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.maps.model.LatLng
import com.dormeria.ui.screens.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.time.Instant

/**
 * The start checks: no token -> phone-number login; a known user's token -> ride creation, whose
 * controls bind once the host's map is ready and whose origin is pinned where the map comes to rest;
 * the menu button opens the drawer and logout from it returns to the login; the product's announcements show one at a time.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * AppHost.prepare runs once for the class, before its first test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private fun shows(activity: MainActivity, name: String) =
        AppHost.fragments(activity).any { it.javaClass.simpleName == name && it.isResumed }

    /**
     * Prints only the views' texts, unlike SignedIn.report, which adds Compose texts and showing
     * dialogs.
     */
    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    @Test
    fun noTokenShowsPhoneLogin() {
        // Nothing is signed in, so the app starts with no stored token.
        val activity = AppHost.launch().get()
        // takeIf turns false into null, so the wait goes on until the login fragment is resumed.
        assertNotNull(AppHost.await { shows(activity, PhoneNumberFragment::class.java.simpleName).takeIf { it } })
        report(activity, "start-login.png")
    }

    @Test
    fun knownUserShowsCreation() {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        // The cast to the nullable type keeps the block yielding null while no creation fragment
        // is resumed.
        val creation = AppHost.await {
            AppHost.fragments(activity).firstOrNull { it.isResumed && it is SolroLioFragment } as SolroLioFragment?
        }
        assertNotNull("creation destination", creation)
        // Once the map is ready the screen's layers are bound: its controls and the booking-time sheet.
        assertNotNull(AppHost.await { creation!!.binding.menuButton.takeIf { it.hasOnClickListeners() } })
        val now = AppHost.await { AppHost.findByText(activity.window.decorView, "Now") }
        report(activity, "start-creation.png")
        // Picks Now as the booking time, then gives the app a second with a condition that never
        // holds before the map is dragged.
        now!!.performClick()
        AppHost.await(1_000) { null }

        // The origin is pinned where the dragged map comes to rest.
        val point = LatLng(52.51, 13.39)
        HostMaps.drag(point)
        // The marker must sit exactly at the dragged LatLng on the shadow of the map created last.
        assertNotNull(AppHost.await { HostMaps.shadow(HostMaps.maps.last()).markers.firstOrNull { it.position == point } })
    }

    @Test
    fun drawerOpensAndLogoutReturnsToLogin() {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it is SolroLioFragment } }
        val drawerLayout = AppHost.find<DrawerLayout>(activity.window.decorView)!!
        // Waits until the menu button has its listener, then clicks it as a user would.
        AppHost.await { (AppHost.fragments(activity).first { it is SolroLioFragment } as SolroLioFragment).binding.menuButton.takeIf { it.hasOnClickListeners() } }!!
            .performClick()
        AppHost.frames(activity)
        // Frames run first so that the drawer is open at the start edge when this is checked.
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START))
        report(activity, "start-drawer.png")

        // The logout item's id is resolved by its resource name at run time.
        val logout = activity.findViewById<View>(activity.resources.getIdentifier("logout_button", "id", activity.packageName))
        assertNotNull("logout item", logout)
        logout!!.performClick()
        AppHost.await(2_000) { null }
        // The latest dialog is taken to be the logout confirmation; its positive button confirms
        // it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull(AppHost.await { shows(activity, PhoneNumberFragment::class.java.simpleName).takeIf { it } })
        AppHost.frames(activity)
        report(activity, "start-after-logout.png")
    }

    @Test
    fun announcementsShowOneAfterTheOther() {
        val product = AppHost.backend.store.product("berlin")!!
        fun announcement(title: String, severity: String, recurring: Boolean) = obj(
            "id" to title, "title" to title, "text" to "$title text", "severity" to severity, "show_on_every_app_start" to recurring,
            "starts_at" to iso(Instant.now().minus(Duration.ofHours(1))), "ends_at" to iso(Instant.now().plus(Duration.ofDays(1))),
            "created_at" to iso(Instant.now()), "updated_at" to iso(Instant.now()), "additional_information_url" to null,
        )
        // One warning shown once and one info shown on every start, both valid from an hour ago
        // until a day ahead.
        product["announcements"] = listOf(announcement("Brückensperrung", "warning", false), announcement("Nachtfahrten", "info", true))
        try {
            val activity = SignedIn.start()
            val root = activity.window.decorView
            // Waits for the warning, then two more seconds, so that a second announcement would
            // have time to appear if both were shown together.
            AppHost.await { AppHost.composeTexts(root).takeIf { "Brückensperrung" in it } }
            AppHost.await(2_000) { null }
            val first = AppHost.composeTexts(root)
            report(activity, "start-announcement.png")
            assertTrue("first alone: $first", "Brückensperrung" in first && "Nachtfahrten" !in first)
            // The close control is the first clickable semantics node inside the snackbar.
            val close = AppHost.semanticsNodes(AppHost.find<Snackbar.SnackbarLayout>(root)!!).first { SemanticsActions.OnClick in it.config }
            close.config[SemanticsActions.OnClick].action!!()
            assertNotNull(AppHost.await { AppHost.composeTexts(root).takeIf { "Nachtfahrten" in it && "Brückensperrung" !in it } })
        } finally {
            // Runs even when an assertion fails, so the shared product leaves this test without
            // announcements.
            product["announcements"] = emptyList<Any>()
        }
    }
}
