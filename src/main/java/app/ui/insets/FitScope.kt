/*
 * Holds the view that receives insets and an optional clip-to-padding override.
 */
package app.ui.insets

import android.view.View

class FitScope internal constructor(
    val whenInsetsAppliedTo: View,
    val clipToPadding: Boolean?,
)
