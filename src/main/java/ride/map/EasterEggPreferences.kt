/*
 * Reads and writes one boolean flag in a private shared-preferences file, also exposed as the
 * isEasterEggEnabled property on Context.
 */
package ride.map

import android.content.Context
import android.content.SharedPreferences

internal fun Context.setApplied(applied: Boolean) {
    val editor = preferences.edit()
    editor.putBoolean(KEY_APPLIED, applied)
    // commit writes to disk synchronously before returning.
    editor.commit()
}

private val Context.preferences: SharedPreferences
    get() = getSharedPreferences("easterEgg", Context.MODE_PRIVATE)

internal fun Context.isApplied(): Boolean = preferences.getBoolean(KEY_APPLIED, false)

private const val KEY_APPLIED = "applied"

var Context.isEasterEggEnabled: Boolean
    get() = isApplied()
    set(value) = setApplied(value)
