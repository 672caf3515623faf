/*
 * Defines a detection step that emits one outcome as a Single. The outcome is a connectivity
 * failure, a generic failure, or a success carrying an optional destination and a root-workflow
 * flag; DetectWorkflowAction2 returns a success with a null destination when no source yields a
 * result.
 */
package detection

import app.booking.state.Destination
import io.reactivex.rxjava3.core.Single

interface DetectionFlow {
    operator fun invoke(): Single<DetectionOutcome>

    sealed class DetectionOutcome {

        data object ConnectivityFailure : DetectionOutcome()

        data class DetectionSuccess(
            val destination: Destination? = null,
            val isRootWorkflow: Boolean = false,
        ) : DetectionOutcome() {
            override fun toString() = "Success(destination=$destination, isRootWorkflow=$isRootWorkflow)"
        }

        data object GenericFailure : DetectionOutcome()

    }
}
