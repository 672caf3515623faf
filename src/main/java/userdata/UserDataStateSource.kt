/*
 * Exposes user data as a Kotlin Flow for callers to collect.
 */
package userdata

import kotlinx.coroutines.flow.Flow

interface UserDataStateSource {
    operator fun invoke(): Flow<UserData>
}
