package app.userauth

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Creates the encrypted SharedPreferences that hold the user's authorization data.
 *
 * @param context The application context
 */
fun createEncryptedPreferences(context: Context): SharedPreferences {
    // Renaming the file or changing the schemes makes previously stored data unreadable. The
    // master key lives in the Android Keystore. Keys use deterministic SIV so lookups by name
    // work.
    return EncryptedSharedPreferences.create(
        "user_auth_prefs",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
