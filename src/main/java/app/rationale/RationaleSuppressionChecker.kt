/*
 * Reports rationale suppression as whether RootBeer detects a rooted device, running the check on
 * a scheduler rather than the caller's thread.
 */
package app.rationale

import android.content.Context
import app.logging.logWarning
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import com.scottyab.rootbeer.RootBeer

internal class RationaleSuppressionChecker(
    private val context: Context,
    private val scheduler: Scheduler,
) : RationaleSuppressionSource {

    /**
     * Uses the RxJava computation scheduler by default.
     */
    constructor(context: Context) :
        this(context = context, scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation())

    // Failures are logged and reported as false.
    override fun observeSuppressed(): Single<Boolean> =
        Single.fromCallable {
            // Because of cache, this check runs once, on the first subscription, and later
            // subscribers get the same result or the false fallback; subscribeOn moves that
            // subscription onto the scheduler.
            RootBeer(context).isRooted()
        }.doOnError {
            logWarning(it)
        }.onErrorReturnItem(false).cache().subscribeOn(scheduler)
}
