package host

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bootstrap.AppDependencies
import app.cache.BaseInstaller
import app.products.GetAllProductsAction
import app.userauth.UserAuth
import backend.LocalBackend
import onboarding.OnboardingPreferences
import com.dormeria.api.service.BackendSetting
import com.dormeria.ui.screens.main.MainActivity
import androidx.fragment.app.Fragment
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The program as the host runs it: the local backend and the setting that points the app at it, made
 * before Robolectric creates the Application; then the launcher activity.
 */
object AppHost {
    lateinit var backend: LocalBackend

    fun prepare() {
        AndroidKeyStore.install()
        HostMaps.maps.clear()
        // The device stands in the middle of the local backend's Berlin service area.
        HostLocation.set(52.5200, 13.4050)
        backend = LocalBackend.start()
        System.setProperty(BackendSetting.BASE_URL, backend.baseUrl)
    }

    /** A known user with a token stored the way the app stores it after sign-in. */
    fun signIn(): UserAuth {
        val token = backend.store.seedUser()
        val userId = backend.store.userForAuthorization("Bearer $token")!!["id"] as String
        return UserAuth(accessToken = token, userId = userId).also { AppDependencies.instance.getUserAuthStore().set(it) }
    }

    /**
     * A user who just signed in on this device with a new number: a token, but no names or e-mail yet
     * and the onboarding not seen. Returns the user's id on the local backend.
     */
    fun signInWithoutProfile(phoneNumber: String = "+4915199999999"): String {
        val token = backend.store.seedUser(phoneNumber, firstName = null, lastName = null, email = null, registered = false)
        val userId = backend.store.userForAuthorization("Bearer $token")!!["id"] as String
        val store = AppDependencies.instance.getUserAuthStore()
        store.set(UserAuth(accessToken = token, userId = userId))
        OnboardingPreferences().didShowOnboardingPreference(AppDependencies.instance.getPreferences(), store).value = false
        return userId
    }

    /** The product a user picked earlier, stored the way the product picker stores it. */
    fun selectProduct(id: String) {
        val installer = BaseInstaller.instance
        val products = (installer.getAllProductsAction()().blockingGet() as GetAllProductsAction.Result.Success).products
        installer.selectedProductIdStore.set(products.first { it.id == id })
    }

    /** The location permission as a user who already answered the prompt with yes. */
    fun grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /** Every fragment the activity holds, children included. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun walk(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk(activity.supportFragmentManager)
    }

    fun launch(): ActivityController<MainActivity> {
        HostCompose.resumeDispatcher()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Runs the main looper (and lets background work finish) until [done] holds or the time is up; each round applies
     * the snapshot changes that background threads made, as Compose's global snapshot manager does on a device.
     */
    fun <T> await(timeoutMs: Long = 30_000, done: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            Snapshot.sendApplyNotifications()
            done()?.let { return it }
            if (System.currentTimeMillis() > end) return null
            // Main-thread time (animations, delayed posts) moves with the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = listOfNotNull((view as? TextView)?.text?.toString(), view.contentDescription?.toString())
            .filter { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    fun all(view: View): List<View> =
        listOf(view) + (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } }.orEmpty()

    fun findByText(view: View, text: String): View? {
        if (!view.isShown) return null
        if ((view as? TextView)?.text?.toString() == text) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findByText(group.getChildAt(it), text) } }
    }

    /** Draws [frames] frames of the window, 16 ms apart, so that view animations driven by drawing (drawer slides) run. */
    fun frames(activity: Activity, frames: Int = 40) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(frames) {
            root.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A known user who has no e-mail address yet; returns the token stored as after sign-in. */
    fun signInWithoutEmail(phoneNumber: String = "+4915187654321"): UserAuth {
        val token = backend.store.seedUser(phoneNumber = phoneNumber, email = null)
        val userId = backend.store.userForAuthorization("Bearer $token")!!["id"] as String
        return UserAuth(accessToken = token, userId = userId).also { AppDependencies.instance.getUserAuthStore().set(it) }
    }

    /** The Compose nodes under [view], after the layout pass a device's next frame would run (as Compose's own test roots do). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun semanticsNodes(view: View): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return all(view).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The texts Compose shows under [view]. */
    fun composeTexts(view: View): List<String> =
        semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the Compose element showing [text], else the one described as [text] (or the nearest clickable around it); false when there is none. */
    fun clickCompose(view: View, text: String): Boolean {
        val nodes = semanticsNodes(view)
        var node: SemanticsNode? = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: nodes.firstOrNull { text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }
}
