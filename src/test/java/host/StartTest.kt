package host

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.phonenumber.PhoneNumberFragment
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

/**
 * The three start checks: no token -> phone-number login; a known user's token -> ride creation;
 * the drawer opens with its items and logout from it returns to the login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private fun shows(activity: MainActivity, name: String) =
        AppHost.fragments(activity).any { it.javaClass.simpleName == name && it.isResumed }

    private fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        AppHost.visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    @Test
    fun noTokenShowsPhoneLogin() {
        val activity = AppHost.launch().get()
        assertNotNull(AppHost.await { shows(activity, PhoneNumberFragment::class.java.simpleName).takeIf { it } })
        report(activity, "start-login.png")
    }

    @Test
    fun knownUserShowsCreation() {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        val creation = AppHost.await {
            AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" }
        }
        report(activity, "start-creation.png")
        assertNotNull("creation destination", creation)
    }

    @Test
    fun drawerOpensAndLogoutReturnsToLogin() {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" } }
        val drawerLayout = AppHost.find<DrawerLayout>(activity.window.decorView)!!
        // What the map's menu button does.
        drawer.DrawerComponent.instance.drawerRepository().open()
        AppHost.frames(activity)
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START))
        report(activity, "start-drawer.png")

        val logout = activity.findViewById<View>(activity.resources.getIdentifier("logout_button", "id", activity.packageName))
        assertNotNull("logout item", logout)
        logout!!.performClick()
        AppHost.await(2_000) { null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull(AppHost.await { shows(activity, PhoneNumberFragment::class.java.simpleName).takeIf { it } })
        AppHost.frames(activity)
        report(activity, "start-after-logout.png")
    }
}
