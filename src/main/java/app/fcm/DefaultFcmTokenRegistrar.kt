/*
 * Sends an FCM token to the passenger API and turns the outcome into a registration result that
 * never ends in error. The API call runs on the coroutine IO dispatcher, wrapped as a Single.
 * Outcomes worth repeating become errors and are handed to the backoff retry on the timeout
 * scheduler. The one-minute timeout covers the whole retried sequence, and any error left after it
 * becomes a plain registration error. Intercepted HTTP failures and HTTP 406 map straight to an
 * error result and are not retried.
 */
package app.fcm

import api.ApiResult
import api.PassengerApiBundle
import api.logFailure
import app.fcm.RegistrationApi.RegistrationResult
import app.fcm.RegistrationApi.RegistrationResult.Error as RegistrationError
import app.fcm.RegistrationApi.RegistrationResult.Success as RegistrationSuccess
import app.logging.logError
import app.logging.logWarning
import app.reactive.RetryHelper
import com.dormeria.lib.api.models.ApiDeviceRequest
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

internal class DefaultFcmTokenRegistrar(
    private val iokiService: PassengerApiBundle,
    private val timeoutScheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
    private val ioScheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io(),
) : RegistrationApi {

    override fun register(token: String): Single<RegistrationResult> = kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
        iokiService.registerDevice(ApiDeviceRequest(token))
    }.flatMap { result ->
        when (result) {
            is ApiResult.Success -> Single.just(RegistrationSuccess)
            is ApiResult.Failure.HttpFailure -> {
                when {
                    // Intercepted failures are logged and end as an error result at once, so they
                    // never reach the retry below.
                    result.intercepted -> logFailure(result) {
                        "error on registering fcm token"
                    }.let { Single.just(RegistrationError) }
                    else -> logFailure(result) {
                        "error on registering fcm token"
                    }.let {
                        when (result.httpStatusCode) {
                            // A 406 answer is final; any other status becomes a bare exception so
                            // that the backoff retry tries again.
                            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> Single.just(RegistrationError)
                            else -> Single.error(Exception())
                        }
                    }
                }
            }
            is ApiResult.Failure.ConnectivityFailure -> logWarning(result.error).let { Single.error(result.error) }
            is ApiResult.Failure.GenericFailure ->
                logError(result.error).let { Single.error(result.error) }
        }
    }
        .retryWhen { error -> RetryHelper.retryWithBackoff(error, scheduler = timeoutScheduler) }
        // give up after one minute
        .timeout(1L, TimeUnit.MINUTES, timeoutScheduler)
        .onErrorReturnItem(RegistrationError)
        .subscribeOn(ioScheduler)
}
