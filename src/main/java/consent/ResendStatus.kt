package consent

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * View model of the marketing primer: the user grants or declines marketing messages.
 */
abstract class ResendStatus : BaseViewModel() {
    /** Emits once the choice is stored; the primer then closes. */
    abstract val effects: Observable<Unit>
    /** False while a choice is being stored. */
    abstract val enabledStates: Observable<Boolean>
    /** A choice whose storing failed, to be offered again. */
    abstract val primerEvents: Observable<Cancellation.CreateEldeZoResult>

    abstract fun onDecline()
    abstract fun onGrant()
    abstract fun onPrimerEvent(event: Cancellation)
}
