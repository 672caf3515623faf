/*
 * Wipes the app's shared_prefs directory but keeps environment.xml by reading it before the delete
 * and writing it back afterwards.
 */
package app.providers

import android.content.Context
import java.io.File

class EnvironmentFileWriter(private val context: Context) : VoidAction {

    override fun invoke() {
        // Clears all shared preferences but keeps the environment file.
        val environmentContent = readEnvironmentFile()

        deleteSharedPrefsDir()
        if (environmentContent != null) {
            writeEnvironmentFile(environmentContent)
        }
    }

    private fun readEnvironmentFile(): String? {
        // filesDir.parent is the app data directory; a missing file gives null, so nothing is
        // written back.
        return File(context.filesDir.parent, "shared_prefs/environment.xml")
            .takeIf { it.exists() }
            ?.readText()
    }

    private fun writeEnvironmentFile(content: String): File {
        return File(context.filesDir.parent, "shared_prefs/environment.xml").apply {
            // The whole shared_prefs directory was just deleted, so it must be recreated before
            // writing.
            parentFile?.mkdirs()
            writeText(content)
        }
    }

    private fun deleteSharedPrefsDir(): Boolean {
        return File(context.filesDir.parent, "shared_prefs").deleteRecursively()
    }
}
