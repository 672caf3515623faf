package calrivik

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Obj
import backend.obj
import billing.Billing
import com.dormeria.ui.screens.main.MainActivity
import host.AppHost
import host.SignedIn
import java.io.File
import java.time.LocalDate

/** A known user with a card, whose drawer offers the user's tickets, and the tickets the backend sold them. */
object TicketsHost {
    val store get() = AppHost.backend.store

    /** The provider's features with the entry of the user's tickets in the drawer (read from calla_ra_enabled). */
    @Suppress("UNCHECKED_CAST")
    val ticketsInDrawer = payment.ProviderRule { it["features"] = (it["features"] as Map<String, Any?>) + ("calla_ra_enabled" to true) }


    /** Starts the program for the known user with a stored card; [seed] sets up the user's record first. */
    fun start(seed: (Obj) -> Unit = {}): MainActivity = SignedIn.start {
        val user = SignedIn.user
        synchronized(store) {
            store.paymentMethods(user).clear()
            store.paymentMethods(user) += obj(
                "payment_method_type" to "stripe", "id" to "pm-visa",
                "summary" to obj("kind" to "card", "title" to "Visa •••• 4242", "expiration" to "2030-12-31"),
            )
            store.vouchers(user).clear()
            seed(user)
        }
    }

    /** A ticket the backend sold the user, paid; a day ticket starts on [validFrom]. */
    fun sold(user: Obj, productId: String, validFrom: LocalDate? = null): Obj = synchronized(store) {
        Billing.authorized = true
        try {
            store.purchaseTicket(user, productId, obj(
                "offer_id" to "",
                "selected_options" to listOfNotNull(validFrom?.let { obj("slug" to "valid_from", "value" to it.toString()) }),
                "payment_method" to obj("payment_method_type" to "stripe", "id" to "pm-visa"),
            ))
        } finally {
            Billing.authorized = false
        }
    }

    fun resumed(activity: MainActivity, name: String) = AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.simpleName == name }

    fun texts(activity: MainActivity): List<String> = AppHost.composeTexts(activity.window.decorView)

    /** The Compose texts once they hold [text], drawing frames as the device does (lazy lists fill in as they are laid out). */
    fun awaitText(activity: MainActivity, text: String, timeoutMs: Long = 20_000): List<String>? =
        AppHost.await(timeoutMs) { AppHost.frames(activity, 2); texts(activity).takeIf { text in it } }

    /** Opens the drawer's entry of the user's tickets and waits for the list. */
    fun openUserTickets(activity: MainActivity) {
        SignedIn.openFromDrawer(activity, "My tickets")
        checkNotNull(AppHost.await { resumed(activity, "UserTicketsFragment") }) { "user tickets" }
        checkNotNull(awaitText(activity, "Tickets title")) { "ticket list in ${texts(activity)}" }
    }

    /**
     * Runs the main looper's next task, then lays the window out and draws it, as a device's frame does; for screens
     * with an animation that runs on, where idling the looper never ends.
     */
    fun step(activity: MainActivity) {
        shadowOf(Looper.getMainLooper()).runOneTask()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Taps the icon button at the right of the top bar (the list's add action). */
    fun tapTopBarAction(activity: MainActivity) {
        val node = AppHost.semanticsNodes(activity.window.decorView)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < 400f }
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() }
            .maxBy { it.boundsInRoot.left }
        node.config[SemanticsActions.OnClick].action!!()
    }

    fun report(activity: MainActivity, file: String) {
        AppHost.screenshot(activity, File("target/$file"))
        println("Screen: target/$file  fragments: ${AppHost.fragments(activity).filter { it.isResumed }.map { it.javaClass.simpleName }}")
        println("  views: ${AppHost.visibleTexts(activity.window.decorView)}")
        println("  compose: ${texts(activity)}")
    }

    fun View.webViews() = AppHost.all(this).filterIsInstance<android.webkit.WebView>()
}
