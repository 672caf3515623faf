/*
 * Shares a TextRef as plain text through the system chooser; share() forwards to the extension.
 */
package app.ui.extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import text.TextRef

/**
 * Opens the system share sheet with the resolved text.
 */
fun Fragment.shareText(text: TextRef) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // requireContext throws unless the fragment is attached.
        putExtra(Intent.EXTRA_TEXT, text.resolve(requireContext()))
    }
    startActivity(Intent.createChooser(intent, null))
}
fun share(fragment: Fragment, text: TextRef) = fragment.shareText(text)
