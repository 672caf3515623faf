/*
 * Declares a flag lookup by version and enabled state, returned as a flow of results holding a
 * version and an on-state.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import app.result.Result

interface VersionFlagRepository {

    fun fetchVersionFlag(version: Int, enabled: Boolean): Flow<Result<Data>>

    data class Data(
        val version: Int,
        val on: Boolean,
    )

}
