/*
 * Builds a slide tracker over the HAS_DEMONSTRATED_SLIDE preference, which defaults to false, so
 * the slide is shown when nothing is stored.
 */
package app.messages

import android.content.SharedPreferences
import app.preferences.booleanPreference

class SlideDemonstrationTrackerFactory {
    fun create(sharedPreferences: SharedPreferences): SlideDemonstrationTracker {
        return SharedPreferencesSlideDemonstrationTracker(
            sharedPreferences.booleanPreference("HAS_DEMONSTRATED_SLIDE", false)
        )
    }
}
