/*
 * Turns the suppression flag on by storing true under the given preference key; this class never
 * writes false.
 */
package app.location

import android.content.SharedPreferences
import androidx.core.content.edit

class SuppressionFlagWriter(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
) : SetSuppressionAction {
    override suspend fun invoke() {
        // The edit extension applies by default, so invoke returns without waiting for the write
        // to reach disk.
        sharedPreferences.edit {
            putBoolean(key, true)
        }
    }
}
