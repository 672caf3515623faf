package navigation

import android.os.Parcelable
import app.booking.state.Destination
import kotlinx.parcelize.Parcelize

sealed class NavigationState : Parcelable {
    abstract val isLoading: Boolean

    /**
     * Before the first workflow is shown: waits for both the timeout and the detection.
     */
    @Parcelize
    data class Single(
        val isStarted: Boolean = false,
        val isPending: Boolean = false,
        val pendingDestination: Destination? = null,
        val origin: Destination? = null,
        override val isLoading: Boolean = false
    ) : NavigationState()

    /**
     * The shown workflows, the last one on top; destination is parked for PopToRoot.
     */
    @Parcelize
    data class Stack(
        val screens: List<Workflow>,
        val destination: Destination? = null,
        override val isLoading: Boolean = false
    ) : NavigationState()
}
