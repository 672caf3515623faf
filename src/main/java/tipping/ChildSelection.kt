package tipping

import android.view.ViewGroup
import androidx.core.view.children

/**
 * Only direct children are affected. Nested descendants keep their selected state.
 */
fun ViewGroup.clearSelection() {
    clearChildrenSelection()
}

// Deselects every direct child of this group
private fun ViewGroup.clearChildrenSelection() {
    children.forEach {
        it.isSelected = false
    }
}
