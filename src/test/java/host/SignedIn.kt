package host

import android.app.Dialog
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.dormeria.ui.screens.main.MainActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A known user's program on the ride-creation map, with the drawer and the screens it opens. */
object SignedIn {
    /** The known user as the local backend holds it. */
    val user: MutableMap<String, Any?> get() = AppHost.backend.store.users.values.first { it["phone_number"] == "+4915112345678" }

    /** Starts the program for a known user; [beforeLaunch] sets up the device or backend just before the launch. */
    fun start(beforeLaunch: () -> Unit = {}): MainActivity {
        AppHost.signIn()
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        beforeLaunch()
        val activity = AppHost.launch().get()
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" } }
        return activity
    }

    /** Opens the drawer as the map's menu button does and taps the entry showing [label]. */
    fun openFromDrawer(activity: MainActivity, label: String) {
        drawer.DrawerComponent.instance.drawerRepository().open()
        AppHost.frames(activity)
        tapView(activity.window.decorView, label)
        AppHost.frames(activity)
    }

    /** Taps the view showing [text] (or the nearest clickable around it). */
    fun tapView(root: View, text: String) {
        val view = AppHost.findByText(root, text) ?: error("no view shows \"$text\"")
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    fun <T : Fragment> resumed(activity: MainActivity, type: Class<T>): T? =
        AppHost.fragments(activity).filterIsInstance(type).firstOrNull { it.isResumed }

    /** Taps the Compose element whose text contains [text]. */
    fun tapCompose(root: View, text: String) {
        var node = AppHost.semanticsNodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
        } ?: error("no Compose element shows \"$text\" in ${AppHost.composeTexts(root)}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [text] into the [index]th Compose text field. */
    fun typeCompose(root: View, index: Int, text: String) {
        val fields = AppHost.semanticsNodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** The texts of the dialog shown last, views and Compose. */
    fun dialogTexts(dialog: Dialog? = ShadowDialog.getLatestDialog()): List<String> =
        dialog?.takeIf { it.isShowing }?.window?.decorView?.let { AppHost.visibleTexts(it) + AppHost.composeTexts(it) }.orEmpty()

    fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).map { it.javaClass.simpleName }}")
        (AppHost.visibleTexts(activity.window.decorView) + AppHost.composeTexts(activity.window.decorView)).forEach { println("  $it") }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("  dialog: ${dialogTexts(it)}") }
    }
}
