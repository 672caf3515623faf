/*
 * Nullable string value stored in SharedPreferences under one key.
 */
package app.preferences

import android.content.SharedPreferences

public class StringPreference(
    private val preferences: SharedPreferences,
    private val key: String
) : Preference<String?> {

    override var value: String?
        get() = preferences.getString(key, null)
        set(value) {
            preferences.edit().putString(key, value).apply()
        }
}
