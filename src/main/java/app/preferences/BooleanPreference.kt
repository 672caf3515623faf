/*
 * Boolean value stored in SharedPreferences under one key. Reads fall back to the given default.
 */
package app.preferences

import android.content.SharedPreferences

public class BooleanPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean?
) : Preference<Boolean> {

    override var value: Boolean
        get() {
            // When defaultValue is null, reading a key that was never written throws
            // IllegalArgumentException rather than returning false.
            require(defaultValue != null || preferences.contains(key)) {
                "The value for key '$key' was never set"
            }
            return preferences.getBoolean(key, defaultValue ?: false)
        }
        set(value) = setBoolean(value)

    @Suppress("MemberVisibilityCanBePrivate")
    public fun setBoolean(value: Boolean) {
        // apply commits to memory at once and writes to disk asynchronously.
        preferences.edit().putBoolean(key, value).apply()
    }
}
