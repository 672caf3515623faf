/*
 * Runs a user who has no e-mail address through startup to the missing-email screen, types an
 * address there, and checks that the backend store records it and that the screen goes away.
 * Sign-in without an address, location permission and product selection all happen before launch,
 * and the screen is only awaited once the activity has started.
 */
package missingemail

import android.widget.Button
import android.widget.EditText
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A signed-up user without an e-mail address, where the bootstrap requires one: detection leads to the
 * missing-email screen; the address typed there is saved on the backend and the user goes on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissingEmailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @Test
    fun userWithoutEmailIsAskedForOneAndItIsSaved() {
        val auth = AppHost.signInWithoutEmail()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()

        val screen = AppHost.await { AppHost.fragments(activity).firstOrNull { it is MissingEmailFragment && it.isResumed } }
        assertNotNull("missing-email screen", screen)
        val view = screen!!.requireView()
        // The first EditText takes the address and the first Button is taken as Continue; the
        // button is awaited as enabled before it is clicked.
        AppHost.find<EditText>(view)!!.setText("max@example.org")
        val button = AppHost.find<Button>(view)!!
        assertNotNull("continue enabled", AppHost.await { button.isEnabled.takeIf { it } })
        button.performClick()

        // The backend keeps the address as a nested map under the user's email key, with the text
        // itself under email_address.
        val saved = AppHost.await { AppHost.backend.store.users[auth.userId]!!["email"] as? Map<*, *> }
        assertEquals("max@example.org", saved?.get("email_address"))
        assertNotNull("goes on", AppHost.await { AppHost.fragments(activity).none { it is MissingEmailFragment }.takeIf { it } })
        println("After: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
    }
}
