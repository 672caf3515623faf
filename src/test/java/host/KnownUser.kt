package host

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.ui.screens.main.MainActivity

/**
 * Opens the drawer as the map's menu button does and taps the item showing [text]. A row has a height once the
 * drawer's flags show it; one below the drawer's fold is laid out once the list is scrolled down to it, as a user does.
 */
fun openDrawerItem(activity: MainActivity, text: String) {
    drawer.DrawerComponent.instance.drawerRepository().open()
    AppHost.frames(activity)
    val list = AppHost.find<com.dormeria.ui.widgets.NavigationView>(activity.window.decorView)?.let { AppHost.find<RecyclerView>(it) }
    var view: View? = AppHost.await {
        AppHost.findByText(activity.window.decorView, text)?.takeIf { it.height > 0 } ?: null.also { list?.scrollBy(0, 40) }
    }
    while (view != null && !view.isClickable) view = view.parent as? View
    checkNotNull(view) { "no drawer item $text" }.performClick()
}

/** A known user at the start: the ride-creation map is up. */
fun launchKnownUser(): MainActivity {
    AppHost.grantLocation()
    AppHost.selectProduct("berlin")
    val activity = AppHost.launch().get()
    checkNotNull(AppHost.await { AppHost.fragments(activity).firstOrNull { it.isResumed && it.javaClass.`package`?.name == "app.map2" } }) { "ride creation" }
    return activity
}

/**
 * A known user signed in as the app's sign-in leaves it: the token stored and the session-start listeners told.
 * [prepare] sets the user's record on the backend first. Returns that record.
 */
fun signInKnownUser(prepare: (MutableMap<String, Any?>) -> Unit = {}): MutableMap<String, Any?> {
    // This app took off Airship at its start (on the main thread, as on a device).
    val application = org.robolectric.RuntimeEnvironment.getApplication()
    AppHost.await { runCatching { com.urbanairship.UAirship.applicationContext }.getOrNull()?.takeIf { it === application } }
    val auth = AppHost.signIn()
    val user = AppHost.backend.store.userForAuthorization("Bearer ${auth.accessToken}")!!
    prepare(user)
    (app.bootstrap.AppDependencies.instance as app.di4.AppComponent).paymentComponent.notifyListeners()
    return user
}
