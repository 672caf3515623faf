/*
 * Wraps the Firebase messaging token request in an RxJava Single. Each subscription starts its own
 * request on the FirebaseMessaging instance, which is fetched lazily on first use. The completion
 * listener then delivers either the token or an error to that subscriber.
 */
package app.fcm

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

internal class FcmTokenProvider(private val firebaseMessaging: Lazy<FirebaseMessaging> = lazy { FirebaseMessaging.getInstance() }) : TokenProvider {

    override fun tokenFlow(): io.reactivex.rxjava3.core.Single<String> = io.reactivex.rxjava3.core.Single.create { emitter -> requestToken(emitter) }

    private fun requestToken(emitter: io.reactivex.rxjava3.core.SingleEmitter<String>) {
        firebaseMessaging.value.token.addOnCompleteListener { onTokenResult(emitter, it) }
    }

    private fun onTokenResult(emitter: io.reactivex.rxjava3.core.SingleEmitter<String>, task: Task<String>) {
        // Nothing to deliver once the subscriber is gone
        if (emitter.isDisposed()) return

        try {
            val token: String? = task.result
            if (!task.isSuccessful || token == null) {
                throw IllegalStateException("Failed getting FCM token", task.exception)
            }
            emitter.onSuccess(token)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
