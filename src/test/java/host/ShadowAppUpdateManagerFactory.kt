package host

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Play Store for in-app updates: every manager the app creates is the one [FakeAppUpdateManager]
 * of the app-update library, which offers no update unless a run calls `store(context).setUpdateAvailable(...)`.
 * Each run (Application) gets a new one. Installed for every run through robolectric.properties.
 */
@Implements(value = AppUpdateManagerFactory::class, isInAndroidSdk = false)
class ShadowAppUpdateManagerFactory {
    companion object {
        private var owner: Context? = null
        private lateinit var manager: FakeAppUpdateManager

        /** The Play Store of this run. */
        @JvmStatic
        @Synchronized
        fun store(context: Context): FakeAppUpdateManager {
            val app = context.applicationContext
            if (owner !== app) {
                owner = app
                manager = FakeAppUpdateManager(app)
            }
            return manager
        }

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = store(context)
    }
}
