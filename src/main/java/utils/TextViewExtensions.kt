package utils

import android.widget.TextView
import extensions.setTextRef
import extensions.setVisible
import java.util.Optional
import text.TextRef

/**
 * An empty value hides the view.
 */
fun TextView.setOptionalText(text: Optional<TextRef>) {
    setTextRef(text.orElse(null))
    setVisible(text.isPresent)
}
