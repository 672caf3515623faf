/*
 * Answers the suppression check by reading a boolean preference on the given dispatcher, keeping
 * the read off the caller's thread.
 */
package app.location

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SuppressionFlagReader(
    private val dispatcher: CoroutineDispatcher,
    private val sharedPreferences: SharedPreferences,
    private val key: String,
) : ShouldSuppressRationale {
    override suspend fun invoke(): Boolean = withContext(dispatcher) {
        // A key that was never written reads as false.
        sharedPreferences.getBoolean(key, false)
    }
}
