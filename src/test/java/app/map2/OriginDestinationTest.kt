package app.map2

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.res.ResourcesCompat
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import host.AppHost
import host.HostLocation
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
import ride.search.actions.SearchFragment
import solrolio.R

/**
 * Ride creation, origin and destination: every way the screen offers to set a location, from the
 * program's start as a known user against the local backend, on the host's map, location fix, geocoder
 * and Places stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OriginDestinationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()

        val alexanderplatz = LatLng(52.5219, 13.4132)
        val hauptbahnhof = LatLng(52.5251, 13.3694)
    }

    private lateinit var activity: MainActivity
    private lateinit var creation: SolroLioFragment

    /** A known user at start, the booking time set to now: the origin step, pinned where the map rests. */
    private fun openOriginStep(product: String = "berlin") {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct(product)
        activity = AppHost.launch().get()
        creation = AppHost.await {
            AppHost.fragments(activity).firstOrNull { it.isResumed && it is SolroLioFragment } as SolroLioFragment?
        }!!
        AppHost.await { AppHost.findByText(activity.window.decorView, "Now") }!!.performClick()
        assertNotNull(AppHost.await { activity.findViewById<View?>(R.id.ridehail_lounge_cta_primary)?.takeIf { it.isShown } })
    }

    private fun primary(): View = activity.findViewById(R.id.ridehail_lounge_cta_primary)
    private fun label(): TextView = activity.findViewById(R.id.ridehail_lounge_cta_secondary)
    private fun labelShows(text: String) = AppHost.await { label().takeIf { it.isShown && it.text.toString() == text } }

    private fun semanticsNodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return AppHost.all(activity.window.decorView).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Opens the search from the sheet's address field. */
    private fun openSearch() {
        label().performClick()
        assertNotNull(AppHost.await { AppHost.fragments(activity).firstOrNull { it is SearchFragment && it.isResumed } })
        AppHost.await { semanticsNodes().firstOrNull { it.config.contains(SemanticsActions.SetText) } }
    }

    /** Types [query] into the search field, as the keyboard would. */
    private fun type(query: String) {
        val field = AppHost.await { semanticsNodes().firstOrNull { it.config.contains(SemanticsActions.SetText) } }!!
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
        // The view model searches once typing pauses.
        AppHost.await(1_500) { null }
    }

    /** The texts Compose shows, once it has drawn a few frames (it recomposes on frames). */
    private fun texts(): List<String> {
        AppHost.frames(activity, 3)
        return AppHost.composeTexts(activity.window.decorView)
    }

    private fun backOnMap() = AppHost.await {
        AppHost.fragments(activity).firstOrNull { it is SolroLioFragment && it.isResumed }
            ?.takeIf { AppHost.fragments(activity).none { f -> f is SearchFragment } }
    }

    @Test
    fun mapPinTakesTheAddressOfThePointTheMapRestsOn() {
        openOriginStep()
        HostMaps.drag(alexanderplatz)
        assertNotNull(AppHost.await { HostMaps.shadow(HostMaps.maps.last()).markers.firstOrNull { it.position == alexanderplatz } })
        assertNotNull("the geocoder's address", labelShows("Alexanderplatz 1"))
        assertTrue("an address inside the area can be confirmed", primary().isEnabled)
    }

    @Test
    fun pinWithoutAddressOrOutsideTheAreaCannotBeConfirmed() {
        openOriginStep()
        // Inside the area, but the geocoder knows no address here.
        HostMaps.drag(LatLng(52.4600, 13.4800))
        assertNotNull(labelShows("Location without address"))
        assertFalse(primary().isEnabled)

        // An address, but outside Berlin's service area: shown in the disabled colour and not confirmable.
        HostMaps.drag(LatLng(53.5503, 9.9920))
        assertNotNull(labelShows("Rathausmarkt 1"))
        assertFalse(primary().isEnabled)
        val disabled = ResourcesCompat.getColor(activity.resources, design.Colors.disabled, null)
        assertEquals(disabled, label().currentTextColor)

        // Back inside with an address it can be confirmed again.
        HostMaps.drag(alexanderplatz)
        assertNotNull(labelShows("Alexanderplatz 1"))
        assertTrue(primary().isEnabled)
    }

    @Test
    fun myLocationButtonPinsTheDevicesFix() {
        openOriginStep()
        HostMaps.drag(alexanderplatz)
        assertNotNull(labelShows("Alexanderplatz 1"))
        HostLocation.set(hauptbahnhof.latitude, hauptbahnhof.longitude)
        AppHost.await(1_000) { null }
        creation.binding.myLocationButton.performClick()
        assertNotNull(AppHost.await { HostMaps.target.takeIf { it == hauptbahnhof } })
        assertNotNull(labelShows("Europaplatz 1"))
        assertTrue(primary().isEnabled)
    }

    @Test
    fun searchPickFillsTheFieldAndReturnsToTheMap() {
        openOriginStep()
        openSearch()
        assertNotNull("start content", AppHost.await { texts().firstOrNull { it == "Label home" } })
        type("platz")
        // Stations of the product from the backend, places from the Places service.
        val found = AppHost.await { texts().takeIf { "Potsdamer Platz" in it && "Berlin Hauptbahnhof" in it } }
        assertNotNull("results: ${texts()}", found)
        assertTrue(AppHost.clickCompose(activity.window.decorView, "Berlin Hauptbahnhof"))
        assertNotNull("back on the map", backOnMap())
        assertNotNull("the picked place's street", labelShows("Europaplatz 1"))
        assertTrue(primary().isEnabled)
    }

    @Test
    fun unknownQueryListsNothingAndAnEmptyOneShowsTheStartAgain() {
        openOriginStep()
        openSearch()
        assertNotNull(AppHost.await { texts().firstOrNull { it == "Label home" } })
        type("platz")
        assertNotNull(AppHost.await { texts().takeIf { "Potsdamer Platz" in it } })
        type("nowhere at all")
        assertNotNull("no rows for an unknown query", AppHost.await {
            texts().takeIf { "Potsdamer Platz" !in it && "Alexanderplatz" !in it && "Label home" !in it }
        })
        type("")
        assertNotNull("the start content for an empty query", AppHost.await { texts().firstOrNull { it == "Label home" } })
    }

    /**
     * The drawer's product picker hands the pick to the selected-product store (its listener); the drawer
     * itself can't load here yet (its payment flags need PurchaseVerifier), so the pick is made on the store.
     */
    @Test
    fun productSwitchMovesCreationToTheNewServiceArea() {
        openOriginStep()
        HostMaps.drag(alexanderplatz)
        assertNotNull(labelShows("Alexanderplatz 1"))
        AppHost.selectProduct("hamburg")
        // Booking starts again at the time step, over Hamburg's area.
        assertNotNull(AppHost.await { HostMaps.target.takeIf { it.latitude in 53.50..53.60 && it.longitude in 9.90..10.10 } })
        assertNotNull(AppHost.await { AppHost.findByText(activity.window.decorView, "Now") })
    }

    /** After a rotation the creation screen comes back with the view model it kept. */
    @Test
    fun creationScreenComesBackAfterARotation() {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val controller = AppHost.launch()
        assertNotNull(AppHost.await { AppHost.fragments(controller.get()).firstOrNull { it.isResumed && it is SolroLioFragment } })
        // A rotation: activity and fragments are made anew from the saved state, the view models are kept.
        controller.recreate()
        activity = controller.get()
        assertNotNull(AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it is SolroLioFragment } })
        assertNotNull(AppHost.await { AppHost.findByText(activity.window.decorView, "Now") })
    }
}
