/*
 * Exposes the push token as a Flow of strings.
 */
package app.fcm

import kotlinx.coroutines.flow.Flow

interface TokenProvider {
    fun tokenFlow(): Flow<String>
}
