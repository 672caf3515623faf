/*
 * Builds a Single that waits for the provider to yield a potential update. It then fetches client
 * info on the IO dispatcher and pairs the update with the support email. Each failure of that
 * request is logged by kind and rethrown. retryWhen then resubscribes the whole chain with
 * backoff, including the provider's updates.
 */
package com.dormeria.lib.outdated.app.version

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import app.reactive.retryWithBackoff
import com.dormeria.ui.screens.BaseViewModel
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers

public class AppVersionOutdatedViewModel internal constructor(
    potentialAppUpdateProvider: PotentialAppUpdateProvider,
    iokiService: PassengerApiBundle,
) : BaseViewModel() {
    /**
     * This sits upstream of retryWhen, so every retry subscribes to the provider's updates again.
     */
    private val appVersionOutdatedUpdates = potentialAppUpdateProvider.updates

    public val actionShowVersionUpdate: Single<Pair<PotentialAppUpdate, String?>> =
        appVersionOutdatedUpdates
            .flatMap { potentialAppUpdate ->
                rxSingle(Dispatchers.IO) {
                    // Every error branch throws, so the Single succeeds only with a client-info
                    // response, and supportEmail can still be null.
                    iokiService.getClientInfo()
                        .fold(
                            onSuccess = { Pair(potentialAppUpdate, it.supportEmail) },
                            onApiError = {
                                logError(it) { "Failed to handle app version outdated info" }
                                throw Exception("Client info request failed, doing nothing")
                            },
                            onConnectivityError = {
                                if (Logger.isLoggable(Severity.WARN)) {
                                    // API errors go through logError, connectivity failures log at
                                    // WARN and generic ones log at ERROR. The isLoggable checks
                                    // skip the call when that severity is disabled.
                                    Logger.warn(this, "Failed to handle app version outdated info", it.error)
                                }
                                throw Exception("Client info request failed, doing nothing")
                            },
                            onGenericError = {
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.error(this, "Failed to handle app version outdated info", it.error)
                                }
                                throw Exception("Client info request failed, doing nothing")
                            },
                        )
                }
            }
            .retryWhen { retryWithBackoff(it) }
}
