/*
 * Derives the tracking status by combining a feature flag from bootstrap data with the user's
 * stored tracking consent.
 */
package app.tracking

import bootstrap.BootstrapRepository
import bootstrap.fetchBootstrap
import kotlinx.coroutines.rx3.rxSingle
import optional.isMissing
import optional.valueOrNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import userprofile.UserProfileRepository
import kotlinx.coroutines.Dispatchers

internal class DefaultTrackingConfiguration(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
) : TrackingConfiguration {

    override fun trackingStatus(): Observable<TrackingStatus> {
        // Fetched once on the IO dispatcher when subscribed, and any null link counts as disabled;
        // the Single then completes, so later emissions come only from profile changes.
        val globalTrackingStatus = rxSingle(Dispatchers.IO) {
            bootstrapRepository
                .fetchBootstrap()
                ?.provider
                ?.features
                ?.tracking
                ?: false
        }.toObservable()
        val userEnabledStatus = userProfileRepository
            .userProfile
            .map { profile -> profile.map { it.trackingConsent } }

        // combineLatest waits for both sources. Example: flag true with missing consent gives
        // DecisionPending, flag true with consent true gives Active, and flag false or consent
        // false gives Inactive.
        return Observables.combineLatest(globalTrackingStatus, userEnabledStatus) { globalEnabled, userEnabled ->
            when {
                globalEnabled && userEnabled.isMissing() -> TrackingStatus.DecisionPending
                globalEnabled && userEnabled.valueOrNull() == true -> TrackingStatus.Active
                else -> TrackingStatus.Inactive
            }
        }
    }
}
