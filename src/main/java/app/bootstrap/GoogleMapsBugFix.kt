/*
 * Adds an Application extension, called at every startup, that removes four Maps SDK data files
 * from the app's files directory. A boolean flag in a private preferences file marks the work as
 * done, so later launches skip it.
 */
package app.bootstrap

import android.app.Application
import android.content.Context
import app.logging.Logger
import app.logging.Severity
import java.io.File

// Deletes the Google Maps SDK's cached data files once, then remembers that it did.
fun Application.fixGoogleMapsBug() {
    try {
        val sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)

        // File.delete returns false for a missing file rather than throwing, so absent files still
        // lead to the flag being written.
        if (!sharedPreferences.contains("fixed")) {
            val zoomTables = File(filesDir, "ZoomTables.data")
            val savedClientParams = File(filesDir, "SavedClientParameters.data.cs")
            val serverParams = File(filesDir, "DATA_ServerControlledParametersManager.data.$packageName")
            val serverParamsV1 = File(filesDir, "DATA_ServerControlledParametersManager.data.v1.$packageName")

            zoomTables.delete()
            savedClientParams.delete()
            serverParams.delete()
            serverParamsV1.delete()

            sharedPreferences.edit().putBoolean("fixed", true).apply()
        }
    } catch (e: Exception) {
        if (Logger.isLoggable(Severity.WARN))
            Logger.warn(this, "Failed to apply Google Maps SDK bug fix", e)
    }
}
