package host

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Play services for Firebase messaging (Robolectric has none): a token request answers with
 * the token the device holds, as the service's onNewToken hands it over; no automatic background sync runs
 * (it would go to Google's servers). Use with
 * `@Config(shadows = [ShadowFirebaseMessaging::class])`.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    companion object {
        @Volatile
        var deviceToken: String? = null
    }

    @Implementation
    fun isAutoInitEnabled(): Boolean = false

    @Implementation
    fun getToken(): Task<String> =
        deviceToken?.let { Tasks.forResult(it) } ?: Tasks.forException(IllegalStateException("SERVICE_NOT_AVAILABLE"))
}
