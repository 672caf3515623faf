package app.ui.extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Sets isEnabled on every view the group references.
 */
fun Group.setReferencedViewsEnabled(enabled: Boolean) {
    val parent = parent as? View ?: return
    referencedIds.forEach { id -> parent.findViewById<View>(id)?.isEnabled = enabled }
}
