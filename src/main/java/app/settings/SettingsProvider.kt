/*
 * Streams user settings, where each emission is an operation result holding either the settings
 * data or a network state. Receipt, newsletter, marketing and tracking may be null, while the two
 * notification flags always carry values.
 */
package app.settings

import app.network.NetworkState
import operation.OperationResult
import kotlinx.coroutines.flow.Flow as DataStream

interface SettingsProvider {

    operator fun invoke(): DataStream<OperationResult<Data, NetworkState>>

    data class Data(
        val privacyPolicyUrl: String?,
        val userVersion: Int,
        val userEmail: String?,
        val receipt: Boolean?,
        val newsletter: Boolean?,
        val marketing: Boolean?,
        val marketingNotificationsEnabled: Boolean,
        val tracking: Boolean?,
        val rideUpdatesEnabled: Boolean,
    )
}
