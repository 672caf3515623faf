package accessibility

import android.view.View
import app.util.announce
import app.util.isAccessibilityEnabled

fun announce(view: View) = view.announce()

fun View.isAccessibilityEnabled(): Boolean = isAccessibilityEnabled

/**
 * Accessibility focus moves through the views in the given order.
 */
fun setTraversalOrder(vararg views: View) {
    views.toList().zipWithNext { before, after -> after.accessibilityTraversalAfter = before.id }
}
