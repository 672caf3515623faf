/*
 * Watches the user profile together with the registration state and asks for registration whenever
 * a logged-in user's state is NotRegistered INVALID. start subscribes only once and keeps that
 * subscription. recoverFromError relies on that running pipeline. It turns an ERROR state into
 * INVALID through unregister, which makes start's pipeline register again.
 */
package app.fcm

import android.annotation.SuppressLint
import app.logging.Logger
import app.logging.Severity
import userprofile.UserProfile
import userprofile.UserProfileRepository2
import userprofile.observeUserProfile

class FcmTokenSyncManager(
    private val userProfileRepository: UserProfileRepository2,
    private val fcmTokenStateRepository: PushRegistration,
) : FcmTokenLifecycle {

    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null
    @SuppressLint("CheckResult")
    override fun recoverFromError() {
        // Looks only at the current value; any other state completes without action, and errors
        // are only logged.
        fcmTokenStateRepository.state.firstOrError()
            .filter { it is PushRegistration.RegistrationState.NotRegistered && it.reason == PushRegistration.FailureReason.ERROR }
            .subscribe(
                io.reactivex.rxjava3.functions.Consumer { fcmTokenStateRepository.unregister() },
                { t ->
                    val logger = Logger
                    if (logger.isLoggable(Severity.WARN)) {
                        logger.warn(this, "Cannot recover FCM token error", t)
                    }
                },
            )
    }

    override fun start() {
        if (subscription != null) {
            return
        }
        @Suppress("UnsafeThirdPartyFunctionCall")
        subscription = io.reactivex.rxjava3.core.Observable.combineLatest(
            userProfileRepository.observeUserProfile(),
            fcmTokenStateRepository.state,
            io.reactivex.rxjava3.functions.BiFunction { profile: UserProfile, state: PushRegistration.RegistrationState ->
                if (profile.isLoggedIn) {
                    // Only INVALID triggers registration; ERROR waits for recoverFromError, so
                    // failed attempts do not loop.
                    if (state is PushRegistration.RegistrationState.NotRegistered && state.reason == PushRegistration.FailureReason.INVALID) {
                        fcmTokenStateRepository.register()
                    }
                }
            },
        ).subscribe()
    }
}
