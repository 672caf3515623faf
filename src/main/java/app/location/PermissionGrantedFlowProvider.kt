package app.location

import kotlinx.coroutines.flow.Flow

/**
 * Every call returns the same flow it was given, unchanged.
 */
class PermissionGrantedFlowProvider(private val flow: Flow<Boolean>) :
    SuppressionFlowSource {
    override fun invoke(): Flow<Boolean> {
        return flow
    }
}
