package app.root

import app.rationale.RationaleSuppressionSource
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Single

/**
 * Checks if the phone is rooted and emits an event when it is.
 *
 * It emits the event just once per view model.
 */
class RootWarningViewModel(
    rootChecker: RationaleSuppressionSource
) : BaseViewModel() {

    /**
     * True once a rooted phone has been reported.
     */
    private var rooted = false

    /**
     * Emits when the phone is rooted and it wasn't reported yet, otherwise never emits.
     */
    val rootWarnings: Single<Unit> = rootChecker
        .observeSuppressed()
        // Only a rooted phone that wasn't reported yet passes.
        .filter {
            !rooted && it
        }
        .doOnSuccess {
            // Set on the first true value, so later subscriptions on this view model are filtered
            // out. switchIfEmpty then leaves them waiting forever.
            rooted = true
        }
        .map {
            // Only the event itself matters, not the value.
        }
        .switchIfEmpty(Single.never())

    val showWarning: io.reactivex.rxjava3.core.Observable<Unit> get() = rootWarnings.toObservable()
}
