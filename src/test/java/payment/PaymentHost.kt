package payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import backend.Obj
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.dormeria.ui.screens.main.MainActivity
import com.stripe.android.view.CardInputWidget
import host.AppHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.addcard.AddStripeCreditCardFragment
import java.io.File

/** The provider's settings on the local backend for one test ([change] applied before it), restored after it. */
class ProviderRule(private val change: (provider: Obj) -> Unit = {}) : org.junit.rules.ExternalResource() {
    private lateinit var saved: Map<String, Any?>

    override fun before() {
        saved = LinkedHashMap(AppHost.backend.store.provider)
        change(AppHost.backend.store.provider)
    }

    override fun after() {
        AppHost.backend.store.provider.clear()
        AppHost.backend.store.provider.putAll(saved)
    }
}

/** The steps the payment tests share: a known user at the payment menu, taps, and the device's part in SDK screens. */
object PaymentHost {
    /** The controller of the activity that [openPaymentMenu] started, for what the device delivers to it later. */
    lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /** A known user (set up on the backend by [seed] first) starts the program and opens the drawer's Payment entry. */
    fun openPaymentMenu(seed: (user: Obj) -> Unit = {}): MainActivity {
        seed(AppHost.backend.store.users.getValue(AppHost.signIn().userId))
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().also { controller = it }.get()
        AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" } }
        drawer.DrawerComponent.instance.drawerRepository().open()
        AppHost.frames(activity)
        check(click(activity, "Payment")) { "no Payment entry in the drawer" }
        AppHost.await { resumed(activity, PaymentFragment::class.java) }
        AppHost.await(2_000) { null }
        return activity
    }

    fun <T> resumed(activity: MainActivity, type: Class<T>): T? =
        AppHost.fragments(activity).firstOrNull { type.isInstance(it) && it.isResumed }?.let(type::cast)

    fun <T : View> view(activity: Activity, name: String): T =
        activity.findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    /** Taps the view showing [text], or its nearest clickable parent. */
    fun click(activity: Activity, text: String): Boolean {
        var view: View? = AppHost.findByText(activity.window.decorView, text) ?: return false
        while (view != null) {
            if (view.hasOnClickListeners()) return view.performClick().also { AppHost.await(1_000) { null } }
            view = view.parent as? View
        }
        return false
    }

    fun shows(activity: Activity, text: String): Boolean = AppHost.findByText(activity.window.decorView, text) != null

    fun texts(activity: Activity): List<String> = AppHost.visibleTexts(activity.window.decorView)

    /** The message of the latest dialog, once one shows. */
    fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /** Waits for a dialog showing [message]; returns the message, or null when none showed it. */
    fun awaitDialog(message: String): String? = AppHost.await { dialogMessage()?.takeIf { it == message } }

    fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.await(1_000) { null }
    }

    /**
     * The device's part when an SDK screen is started for a result: the started activity runs and its result goes back
     * to the activity that asked for it. Returns false when nothing was started.
     */
    fun runStartedActivity(activity: MainActivity): Boolean {
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return false
        shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.intent.component!!.className) as Class<Activity>
        val sdkActivity = Robolectric.buildActivity(type, started.intent).setup().get()
        val result = shadowOf(sdkActivity)
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent ?: Intent())
        return true
    }

    fun enterCard(widget: CardInputWidget, number: String) {
        widget.setCardNumber(number)
        widget.setExpiryDate(12, 2034)
        widget.setCvcCode("123")
    }

    /** Taps save on the card form. */
    fun saveCard(activity: MainActivity) {
        val fragment = resumed(activity, AddStripeCreditCardFragment::class.java)!!
        val toolbar = AppHost.find<Toolbar>(fragment.requireView())!!
        toolbar.menu.performIdentifierAction(activity.resources.getIdentifier("saveItem", "id", activity.packageName), 0)
        AppHost.await(2_000) { null }
    }

    fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).filter { it.isResumed }.map { it.javaClass.simpleName }}")
        texts(activity).forEach { println("  $it") }
    }
}
