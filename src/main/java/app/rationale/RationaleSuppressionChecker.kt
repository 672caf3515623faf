package app.rationale

import android.content.Context
import app.logging.logWarning
import io.reactivex.rxjava3.core.Scheduler as t_2
import io.reactivex.rxjava3.core.Single as u_2
import com.scottyab.rootbeer.RootBeer as b_2

internal class RationaleSuppressionChecker(
    private val context: Context,
    private val scheduler: t_2,
) : RationaleSuppressionSource {

    /**
     * Supplies the default scheduler, so callers only pass a context.
     */
    constructor(context: Context) :
        this(context = context, scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation())

    // Failures are logged and reported as false.
    override fun observeSuppressed(): u_2<Boolean> =
        u_2.fromCallable {
            b_2(context).isRooted()
        }.doOnError {
            logWarning(it)
        }.onErrorReturnItem(false).cache().subscribeOn(scheduler)
}
