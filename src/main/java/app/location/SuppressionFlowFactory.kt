/*
 * Creates a boolean state flow that starts at false and hands out a read-only view of it.
 */
package app.location

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SuppressionFlowFactory {

    fun createSuppressionFlow(): MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Returns the same instance upcast to StateFlow, so values set on the mutable flow show
     * through this view.
     */
    fun asReadOnlyFlow(
        flow: MutableStateFlow<Boolean>,
    ): StateFlow<Boolean> = flow
}
