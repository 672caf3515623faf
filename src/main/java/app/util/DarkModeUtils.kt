/*
 * Reports whether the context's configuration is in night mode, using only the night bits of its
 * UI mode.
 */
package app.util

import android.content.Context
import android.content.res.Configuration

val Context.isDarkTheme: Boolean
    get() {
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            .let { nightModeFlags ->
                when (nightModeFlags) {
                    // An undefined night mode (zero) counts as light.
                    0,
                    Configuration.UI_MODE_NIGHT_NO,
                    -> false
                    Configuration.UI_MODE_NIGHT_YES -> true
                    else -> false
                }
            }
    }
