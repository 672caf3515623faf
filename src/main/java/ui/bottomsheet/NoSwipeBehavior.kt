package ui.bottomsheet

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * A custom [BaseTransientBottomBar.Behavior] that prevents swiping to dismiss the snackbar.
 *
 * This class overrides the [canSwipeDismissView] method of [BaseTransientBottomBar.Behavior].
 *
 * By default, [BaseTransientBottomBar.Behavior] allows the swipe-to-dismiss gesture on
 * the snackbar. This implementation overrides this behavior to always return `false`,
 * thus disabling the swipe-to-dismiss functionality for the snackbar.
 */
@Suppress("WeakerAccess")
internal object NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
    /**
     * One object instance is shared by every snackbar that disables swipe-to-dismiss.
     */
    override fun canSwipeDismissView(child: View): Boolean = false
}
