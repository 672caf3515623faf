/*
 * Declares a setting lookup by version, name and enabled state, streamed as results holding a
 * version and an on-state.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import app.result.Result

interface VersionSettingRepository {

    fun fetchVersionSetting(version: Int, name: String, enabled: Boolean): Flow<Result<Data>>

    data class Data(
        val version: Int,
        val on: Boolean,
    )

}
