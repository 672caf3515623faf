/*
 * SharedPreferences extensions that wrap one key in a typed Preference for string, boolean or
 * string-set values.
 */
package app.preferences

import android.content.SharedPreferences

public fun SharedPreferences.stringPreference(key: String): Preference<String?> {
    return StringPreference(this, key)
}

/**
 * A null defaultValue makes the returned preference throw when it is read before any write.
 */
public fun SharedPreferences.booleanPreference(
    key: String,
    defaultValue: Boolean?
): Preference<Boolean> {
    return BooleanPreference(this, key, defaultValue)
}

public fun SharedPreferences.stringSetPreference(key: String): Preference<Set<String>> {
    return StringSetPreference(this, key)
}
