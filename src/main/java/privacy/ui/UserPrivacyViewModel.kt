/*
 * Turns the stored profile into switch states and saves the user's changes to those switches. Each
 * switch combines the latest present profile with its own saving flag. A setter first checks the
 * stored value, raises the flag, runs the save, then lowers the flag and on failure emits a retry
 * dialog. The dialog's action comes back through onAction into the same setter. Saves keep their
 * subscriptions in one CompositeDisposable, which onCleared clears.
 */
package privacy.ui

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import api.ApiResult
import api.PassengerApiBundle
import app.analytics.AccountAnalyticsToggleOn
import app.analytics.MenuAccountPermAnalyticsToggleOff
import app.analytics.PromoToggleOffEvent
import app.analytics.PromoToggleOnEvent
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import marketing.messages.MarketingOptIn
import optional.toOptional
import resources.StringRes
import state.DialogData
import state.SwitchState
import text.TextRef
import userprofile.UserProfileRepository
import java.util.Optional

/**
 * Shows the user's marketing and tracking consents from the profile and saves changes of them.
 * Receipts and the newsletter have no source in the profile, so their block stays hidden.
 */
internal class UserPrivacyViewModel(
    private val context: Context,
    private val apiBundle: PassengerApiBundle,
    private val userProfileRepository: UserProfileRepository,
    private val marketingOptIn: MarketingOptIn,
) : ViewModel() {

    /**
     * Holds the save subscriptions so onCleared can dispose any that are still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts at false so combineLatest can emit a switch state before any save. It stays true
     * while a marketing change is in flight.
     */
    private val marketingSaving = BehaviorSubject.createDefault(false)
    private val trackingSaving = BehaviorSubject.createDefault(false)
    /**
     * The dialog, snackbar and refresh subjects reach only subscribers present at emission;
     * nothing is replayed to later subscribers.
     */
    private val dialogs = PublishSubject.create<DialogData>()
    private val snackbars = PublishSubject.create<TextRef>()
    private val refreshRequests = PublishSubject.create<Unit>()

    /**
     * Drops empty values, so the switch states and rideUpdatesVisible emit nothing until a profile
     * is stored.
     */
    private val profile = userProfileRepository.userProfile
        .filter { it.isPresent }
        .map { it.get() }

    /**
     * Fetches the client info on the IO dispatcher on each subscription. A failed result, a
     * missing URL or a thrown error each give an empty Optional.
     */
    fun privacyPolicyUrl(): Observable<Optional<String>> =
        rxSingle(Dispatchers.IO) { apiBundle.getClientInfo() }
            .map { result ->
                when (result) {
                    is ApiResult.Success -> result.data.privacyPolicyUrl.toOptional()
                    else -> Optional.empty()
                }
            }
            .onErrorReturnItem(Optional.empty())
            .toObservable()

    fun receiptsState(): Observable<Optional<SwitchState>> = Observable.just(Optional.empty())

    fun newsletterState(): Observable<Optional<SwitchState>> = Observable.just(Optional.empty())

    fun receiptsVisible(): Observable<Boolean> = Observable.just(false)

    /**
     * A null consent counts as off, because == true is false for both false and null.
     */
    fun marketingState(): Observable<Optional<SwitchState>> =
        Observable.combineLatest(profile, marketingSaving) { profile, saving ->
            SwitchState(profile.marketingConsent == true, saving).toOptional()
        }

    /**
     * The notice asks to allow notifications, which marketing messages need.
     */
    fun marketingNoticeVisible(): Observable<Boolean> =
        Observable.fromCallable { !NotificationManagerCompat.from(context).areNotificationsEnabled() }

    /**
     * Emits the login flag again for each new stored profile.
     */
    fun rideUpdatesVisible(): Observable<Boolean> = profile.map { it.isLoggedIn }

    fun trackingState(): Observable<Optional<SwitchState>> =
        Observable.combineLatest(profile, trackingSaving) { profile, saving ->
            SwitchState(profile.trackingConsent == true, saving).toOptional()
        }

    /**
     * Emits after a failed attempt to turn marketing on.
     */
    fun marketingRefresh(): Observable<Unit> = refreshRequests

    fun dialogData(): Observable<DialogData> = dialogs

    fun snackbarText(): Observable<TextRef> = snackbars

    /**
     * Changes to the receipts and newsletter switches are ignored.
     */
    fun setReceiptsEnabled(enabled: Boolean) = Unit

    fun setNewsletterEnabled(enabled: Boolean) = Unit

    /**
     * Runs the device opt-in first and the profile save only if it succeeds. A failure or error in
     * either step ends in false, which lowers the saving flag and offers a retry.
     */
    fun setMarketingEnabled(enabled: Boolean) {
        // Skips a change that matches the stored value. blockingFirst waits for the repository's
        // first emission; with no profile stored the value is null, which never equals enabled, so
        // the save goes ahead.
        if (currentProfileValue { it.marketingConsent == true } == enabled) return
        marketingSaving.onNext(true)
        disposables += marketingOptIn.setOptedIn(enabled)
            .flatMap { result ->
                when (result) {
                    // tracking is passed as null, so the request resends the current tracking
                    // consent and the stored copy keeps it.
                    MarketingOptIn.Result.Success -> saveUser(tracking = null, marketing = enabled)
                    MarketingOptIn.Result.Failure -> Single.just(false)
                }
            }
            .onErrorReturnItem(false)
            .subscribe { success ->
                marketingSaving.onNext(false)
                // A failed turn-on also requests a marketing refresh; a failed turn-off only shows
                // the dialog.
                if (!success) {
                    // An opt-in the device refused is fixed by refreshing the marketing setup.
                    if (enabled) refreshRequests.onNext(Unit)
                    // The retry button carries the same action, so onAction repeats exactly this
                    // request; the event marks on or off.
                    dialogs.onNext(retryDialog(DialogData.Action.SetMarketing(enabled), if (enabled) PromoToggleOnEvent else PromoToggleOffEvent))
                }
            }
    }

    /**
     * Follows the marketing pattern, but has no device step; only the profile save runs.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        if (currentProfileValue { it.trackingConsent == true } == enabled) return
        trackingSaving.onNext(true)
        disposables += saveUser(tracking = enabled, marketing = null)
            .subscribe { success ->
                trackingSaving.onNext(false)
                if (!success) {
                    dialogs.onNext(retryDialog(DialogData.Action.SetTracking(enabled), if (enabled) AccountAnalyticsToggleOn else MenuAccountPermAnalyticsToggleOff))
                }
            }
    }

    /**
     * Called from dialog buttons. It routes the carried action back into its setter, which checks
     * the stored value again before saving.
     */
    fun onAction(action: DialogData.Action) {
        when (action) {
            is DialogData.Action.SetMarketing -> setMarketingEnabled(action.enabled)
            is DialogData.Action.SetTracking -> setTrackingEnabled(action.enabled)
        }
    }

    /**
     * Disposing running saves means their results no longer reach the subjects.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Blocks the caller until the repository emits and returns null when no profile is stored.
     */
    private fun currentProfileValue(read: (userprofile.UserProfile) -> Boolean): Boolean? =
        userProfileRepository.userProfile.blockingFirst().orElse(null)?.let(read)

    /**
     * Takes the first present profile and sends an update with its version on the IO dispatcher.
     * On success it stores a copy with the version raised by one, and a null argument keeps the
     * current value. Example: version 7 with tracking true sends version 7 and stores version 8
     * with trackingConsent true.
     */
    private fun saveUser(tracking: Boolean?, marketing: Boolean?): Single<Boolean> =
        profile.firstOrError()
            .flatMap { current ->
                rxSingle(Dispatchers.IO) {
                    apiBundle.updateUser(ApiUpdateUserRequest(current.version, null, null, null, null, tracking ?: current.trackingConsent))
                }.map { result ->
                    if (result is ApiResult.Success) {
                        userProfileRepository.setUserProfile(
                            current.copy(
                                version = current.version + 1,
                                trackingConsent = tracking ?: current.trackingConsent,
                                marketingConsent = marketing ?: current.marketingConsent,
                            )
                        )
                        true
                    } else {
                        // A failed API result adds a generic snackbar to the caller's retry
                        // dialog. A thrown error skips this branch, reaches onErrorReturnItem and
                        // shows only the dialog.
                        snackbars.onNext(TextRef.ofResId(StringRes.generic_error))
                        false
                    }
                }
            }
            .onErrorReturnItem(false)

    /**
     * Both buttons log the event, and only the positive one is given the action to retry.
     */
    private fun retryDialog(action: DialogData.Action, event: app.analytics.AnalyticsEvent) = DialogData(
        title = TextRef.ofResId(StringRes.generic_error),
        message = TextRef.ofResId(StringRes.user_privacy_title),
        positiveButton = DialogData.DialogButton(TextRef.ofResId(StringRes.retry), event, action),
        negativeButton = DialogData.DialogButton(TextRef.ofResId(StringRes.cancel), event),
    )
}
