/*
 * Reports whether the referral prompt was shown as a boolean Preference in the given
 * SharedPreferences. It reads false until a value is stored under the fixed key.
 */
package app.referral

import android.content.SharedPreferences
import app.preferences.Preference
import app.preferences.booleanPreference

class ReferralPromptPreference {
    fun observeDidShowPrompt(sharedPreferences: SharedPreferences): Preference<Boolean> {
        return sharedPreferences.booleanPreference(
            KEY_DID_SHOW_GIFT_PROMPT,
            false
        )
    }

    companion object {
        private const val KEY_DID_SHOW_GIFT_PROMPT = "didShowReferralPrompt"
    }
}
