/*
 * Runs the location-permission rationale flow and signals completion through results. Both user
 * paths launch on the injected dispatcher in viewModelScope and first mark the rationale
 * suppressed. "Later" emits right away, while "grant" asks for the permission and, only if it is
 * granted, checks location settings through an Rx Single. Settings errors either open the system
 * resolution dialog or show a toast, and neither of these emits a result.
 */
package app.permissions2

import android.content.IntentSender
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.location.RationalePermissionRequester
import app.location.RationalePermissionRequester.RationaleResult
import app.location.SetSuppressionAction
import app.logging.Logger
import app.logging.Severity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import resources.StringRes
import io.reactivex.rxjava3.subjects.PublishSubject

internal class DefaultPermissionRationaleViewModel(
    private val requestLocationPermissionAction: RationalePermissionRequester,
    private val suppressPermissionRationaleAction: SetSuppressionAction,
    private val settingsClient: LocationSettingsChecker,
    private val dispatcher: CoroutineDispatcher,
) : PermissionRationaleViewModel() {

    /**
     * A PublishSubject delivers only to current subscribers, so an emission made while nothing
     * observes is lost.
     */
    private val resultSubject: PublishSubject<Unit> = PublishSubject.create()
    override val results: Observable<Unit> = resultSubject

    override fun onLaterClicked() {
        viewModelScope.launch(dispatcher) {
            suppressPermissionRationaleAction()

            resultSubject.onNext(Unit)
        }
    }

    override fun requestPermission(activity: FragmentActivity) {
        viewModelScope.launch(dispatcher) {
            // Suppress the rationale in any case before the permission is requested.
            suppressPermissionRationaleAction()

            // Any DeniedResult subtype ends the flow at once; only Granted continues to the
            // settings check.
            when (requestLocationPermissionAction.requestPermission(activity)) {
                RationaleResult.Granted -> requestLocationPermission(activity)
                is RationaleResult.DeniedResult -> resultSubject.onNext(Unit)
            }
        }
    }

    private fun requestLocationPermission(activity: FragmentActivity) {
        // The subscription goes into the inherited disposables container. A success emits a
        // result, and an error is passed on for resolution.
        disposables.plusAssign(
            settingsClient.checkSettings(activity)
                .subscribe({
                    resultSubject.onNext(Unit)
                }, {
                    handleResolutionError(it, activity)
                }),
        )
    }

    private fun handleResolutionError(it: Throwable, activity: FragmentActivity) {
        // Status codes other than the two handled below are ignored, so no result is emitted for
        // them.
        when ((it as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                if (Logger.isLoggable(Severity.INFO)) {
                    Logger.info(
                        this,
                        "Location settings are not satisfied. Attempting to upgrade location settings.",
                    )
                }
                try {
                    val resolvableApiException = it as ResolvableApiException
                    val pendingIntent = resolvableApiException.resolution
                    // The answer goes to the activity's result callback with request code 1, not
                    // to this view model. The call passes no fill-in intent, no flag changes and
                    // no options.
                    activity.startIntentSenderForResult(
                        pendingIntent.intentSender,
                        LOCATION_PERMISSION_REQUEST_CODE,
                        null,
                        0,
                        0,
                        0,
                        null,
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Unable to execute PendingIntent", sendEx)
                    }
                }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val errorMessage = activity.getString(StringRes.error_location_settings_default)
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, errorMessage, null)
                }
                // The toast is the only feedback here; no result is emitted, so the screen stays
                // open.
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Matched in PermissionFragment.onActivityResult to close the screen after the resolution
         * dialog returns.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }
}
