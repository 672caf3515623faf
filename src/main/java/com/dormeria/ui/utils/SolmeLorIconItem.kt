/*
 * Holds a drawable icon, a text label and a click callback.
 */
package com.dormeria.ui.utils

import androidx.annotation.DrawableRes
import text.TextRef

data class SolmeLorIconItem(
    @DrawableRes val iconId: Int,
    val label: TextRef,
    val callback: () -> Unit
)
