/*
 * Defines what the cancel screen binds to: each observe method is a stream the fragment renders,
 * and the three actions report taps and reason choices back. Only observeCancellable has a body.
 */
package ride.cancel

import androidx.lifecycle.ViewModel
import streams.DataStream
import text.TextRef
import java.util.Optional

abstract class CancelRideViewModel : ViewModel() {
    abstract fun observeRefundable(): DataStream<Boolean>
    /**
     * Cancellable and refundable are therefore the same stream.
     */
    fun observeCancellable(): DataStream<Boolean> = observeRefundable()
    abstract fun observeCancelEnabled(): DataStream<Boolean>
    abstract fun observeCancelLabel(): DataStream<TextRef>
    abstract fun observeClose(): DataStream<Unit>
    abstract fun observeDialogMessage(): DataStream<Optional<TextRef>>
    abstract fun observeError(): DataStream<TextRef>
    abstract fun observeInfoMessage(): DataStream<Optional<TextRef>>
    abstract fun observeLoading(): DataStream<Boolean>
    abstract fun observeReasons(): DataStream<List<String>>
    abstract fun cancelRide()
    abstract fun confirmCancel()
    abstract fun selectReason(position: Int)
}
