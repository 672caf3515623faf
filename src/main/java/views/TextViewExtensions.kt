package views

import android.widget.TextView
import androidx.annotation.StringRes
import extensions.setVisible

/**
 * A null resource hides the view.
 */
fun TextView.setTextOrHide(@StringRes textRes: Int?) {
    if (textRes != null) setText(textRes)
    setVisible(textRes != null)
}
