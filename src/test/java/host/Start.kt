package host

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app under Robolectric against the local backend, then leaves
 * target/start.png and the visible texts. -Dstart.signedIn=true starts with a known user's token stored (location granted, a product picked).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @Test
    fun start() {
        if (System.getProperty("start.signedIn") == "true") {
            // A user who signed in earlier, granted location and picked a product.
            AppHost.signIn()
            AppHost.grantLocation()
            AppHost.selectProduct("berlin")
        }
        val activity = AppHost.launch().get()
        AppHost.await(timeoutMs = 4_000) { null }
        AppHost.frames(activity)
        AppHost.screenshot(activity, File("target/start.png"))
        println("Screen: target/start.png  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        (AppHost.visibleTexts(activity.window.decorView) + AppHost.composeTexts(activity.window.decorView)).forEach { println("  $it") }
    }
}
