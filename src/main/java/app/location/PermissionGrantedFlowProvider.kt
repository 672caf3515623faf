/*
 * Returns the same shared permission state flow on every call, unchanged.
 */
package app.location

import kotlinx.coroutines.flow.StateFlow

class PermissionGrantedFlowProvider(private val flow: StateFlow<Boolean>) :
    SuppressionFlowSource {
    override fun invoke(): StateFlow<Boolean> {
        return flow
    }
}
