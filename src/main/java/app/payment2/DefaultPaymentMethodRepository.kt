/*
 * Loads, adds and removes payment methods through the passenger API and maps the responses to
 * sorted domain PaymentMethod lists. A BehaviorSubject seeded with Unit drives stream(): its first
 * value and each later reload() switch to a fresh, retried load, which is exposed as load states.
 * On success, the add and remove calls each call reload(), so subscribers to stream() receive the
 * updated list. get() is a one-shot load without retry that returns failures as result values
 * instead of errors. Every API call runs on the IO dispatcher inside rxSingle.
 */
package app.payment2

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.payment.LoadResult
import app.payment.PaymentMethodsResult
import payment.PaymentMethod
import payment.defaultPaymentMethods
import app.reactive.combineDelay
import app.reactive.fibonacciDelays
import com.dormeria.lib.api.models.ApiPaymentMethodResponse
import com.dormeria.ui.utils.SealedHelper
import com.dormeria.ui.utils.toLoadStates

/**
 * The default implementation for [PaymentMethodRepository].
 * - Loading the payment methods for [stream] is retried with the delays from [fibonacciDelays].
 * - Provides load state stream along with a [reload] method to trigger refreshes.
 */
class DefaultPaymentMethodRepository(
    private val iokiService: PassengerApiBundle,
    private val retryDelayScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val retryDelayMaxSeconds: Int,
) : PaymentMethodRepository {

    /**
     * Fails construction on a negative cap, before any retry delay sequence can be built from it;
     * zero passes the check.
     */
    init {
        require(retryDelayMaxSeconds >= 0) { "retryDelayMaxSeconds may not be negative: $retryDelayMaxSeconds" }
    }

    /**
     * The initial Unit makes any subscriber to stream() start a load at once, because a
     * BehaviorSubject replays its latest value to each new subscriber. Each subscriber therefore
     * starts its own load.
     */
    private val paymentMethodsSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Unit> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(Unit)

    /**
     * Maps to the domain type, adds the [defaultPaymentMethods] to the list and sorts the result.
     */
    private fun List<ApiPaymentMethodResponse>.mapToDomainMethods(): List<PaymentMethod> {
        // mapNotNull drops responses that toPaymentMethod cannot map, and the defaults are
        // appended in every case, so an empty API list still yields the defaults. sortedWith is
        // stable, so methods with equal sort indices keep API entries ahead of defaults.
        return mapNotNull { it.toPaymentMethod() }
            .plus(defaultPaymentMethods())
            .sortedWith(PaymentMethodComparator())
    }

    /**
     * Every failure branch throws so that the Single errors and retryWhen can resubscribe and call
     * the API again. For an API error, the log receives the details, but the thrown bare Exception
     * carries none downstream.
     */
    private fun getPaymentMethodsWithRetry(): io.reactivex.rxjava3.core.Single<List<PaymentMethod>> {
        return kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
            iokiService.listPaymentMethods().fold(
                onSuccess = { apiResult ->
                    apiResult.mapToDomainMethods()
                },
                onApiError = {
                    logError(it) { "Failed to get Payment methods" }
                    throw Exception()
                },
                onConnectivityError = {
                    val error = it.error
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Failed to get Payment methods", error)
                    }
                    throw it.error
                },
                onGenericError = {
                    val error = it.error
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "Failed to get Payment methods", error)
                    }
                    throw it.error
                }
            )
        }.retryWhen {
            // combineDelay receives the error stream together with Fibonacci delays capped by
            // retryDelayMaxSeconds. The waits run on the injected scheduler, so their timing
            // follows whichever scheduler is supplied.
            combineDelay(
                cause = it,
                delaySequence = fibonacciDelays(retryDelayMaxSeconds),
                delayScheduler = retryDelayScheduler
            )
        }
    }

    /**
     * Each emission makes the switchMap in stream() drop any load or retry wait in progress and
     * start a new load.
     */
    override fun reload() {
        paymentMethodsSubject.onNext(Unit)
    }

    /**
     * Failures never error this Single; they are mapped to LoadResult values. An API error keeps
     * its parsed details, a generic error carries null, and reload() is triggered before Success
     * is returned.
     */
    override fun addStripePaymentMethod(stripePaymentMethodId: String): io.reactivex.rxjava3.core.Single<LoadResult> = kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
        iokiService.getPaymentMethod(stripePaymentMethodId).fold(
            onSuccess = {
                reload()
                LoadResult.Success
            },
            onApiError = {
                logError(it) { "Failed to add payment method" }
                LoadResult.UnknownError(it.toParsedError())
            },
            onConnectivityError = {
                val error = it.error
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Failed to add payment method", error)
                }
                LoadResult.ConnectivityError
            },
            onGenericError = {
                val error = it.error
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to add payment method", error)
                }
                LoadResult.UnknownError(null)
            }
        )
    }

    /**
     * Follows the same pattern: a successful delete refreshes stream() subscribers before Success
     * is returned, and each failure kind maps to its LoadResult.
     */
    override fun removePaymentMethod(paymentMethodId: String): io.reactivex.rxjava3.core.Single<LoadResult> = kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
        iokiService.deletePaymentMethod(paymentMethodId).fold(
            onSuccess = {
                reload()
                LoadResult.Success
            },
            onApiError = {
                logError(it) { "Failed to remove payment method" }
                LoadResult.UnknownError(it.toParsedError())
            },
            onConnectivityError = {
                val error = it.error
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Failed to remove payment method", error)
                }
                LoadResult.ConnectivityError
            },
            onGenericError = {
                val error = it.error
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to remove payment method", error)
                }
                LoadResult.UnknownError(null)
            }
        )
    }

    /**
     * The nonce and secure element are passed straight to the API call, and results map to
     * LoadResult as in the other mutating calls.
     */
    override fun addPaypalPaymentMethod(
        braintreeNonce: String,
        paypalSecureElement: String,
    ): io.reactivex.rxjava3.core.Single<LoadResult> = kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
        iokiService.addPaymentMethod(braintreeNonce, paypalSecureElement).fold(
            onSuccess = {
                reload()
                LoadResult.Success
            },
            onApiError = {
                logError(it) { "Failed to add payment method" }
                LoadResult.UnknownError(it.toParsedError())
            },
            onConnectivityError = {
                val error = it.error
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Failed to add payment method", error)
                }
                LoadResult.ConnectivityError
            },
            onGenericError = {
                val error = it.error
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to add payment method", error)
                }
                LoadResult.UnknownError(null)
            }
        )
    }

    /**
     * switchMap discards the previous load when reload() emits, so only the newest load's states
     * reach subscribers. distinctUntilChanged suppresses consecutive states that compare equal,
     * for example when a reload produces a state equal to the previous one.
     */
    override fun stream(): io.reactivex.rxjava3.core.Observable<SealedHelper<List<PaymentMethod>>> {
        return paymentMethodsSubject.switchMap { getPaymentMethodsWithRetry().toLoadStates() }.distinctUntilChanged()
    }

    /**
     * Bypasses the subject and the retry logic. One API call is made per subscription, and its
     * outcome is mapped to a PaymentMethodsResult case.
     */
    override fun get(): io.reactivex.rxjava3.core.Single<PaymentMethodsResult> = kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
        iokiService.listPaymentMethods().fold(
            onSuccess = { PaymentMethodsResult.PaymentMethodsSuccess(it.mapToDomainMethods()) },
            onApiError = {
                logError(it) { "Failed to get Payment methods" }
                PaymentMethodsResult.PaymentMethodsUnknownError(it.toParsedError())
            },
            onConnectivityError = {
                val error = it.error
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Failed to get Payment methods", error)
                }
                PaymentMethodsResult.PaymentMethodsConnectivityError
            },
            onGenericError = {
                val error = it.error
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to get Payment methods", error)
                }
                PaymentMethodsResult.PaymentMethodsUnknownError(null)
            }
        )
    }

    /**
     * Orders payment methods by ascending sortIndex; for example, a method with index 0 precedes
     * one with index 2.
     */
    private class PaymentMethodComparator : Comparator<PaymentMethod> {
        override fun compare(a: PaymentMethod, b: PaymentMethod): Int {
            return compareValues(a.sortIndex(), b.sortIndex())
        }
    }
}
