/*
 * Set of strings stored in SharedPreferences under one key.
 */
package app.preferences

import android.content.SharedPreferences

public class StringSetPreference(
    private val preferences: SharedPreferences,
    private val key: String
) : Preference<Set<String>> {

    override var value: Set<String>
        get() = preferences.getStringSet(key, emptySet())!!
        set(value) {
            preferences.edit().putStringSet(key, value).apply()
        }
}
