/*
 * Describes one menu entry: its id, icon and label resources, plus visibility and notification-dot
 * flags that the adapter changes in place.
 */
package com.dormeria.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ui.bottomsheet.ProfileMenuItem

internal data class NavigationViewItem(
    val id: ProfileMenuItem,
    @DrawableRes val drawableRes: Int,
    @StringRes val textRes: Int,
    var visible: Boolean = true,
    var notificationDot: Boolean = false
)
