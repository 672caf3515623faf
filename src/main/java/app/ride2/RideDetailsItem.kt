/*
 * Holds one ride detail row: a drawable icon and two texts.
 */
package app.ride2

import androidx.annotation.DrawableRes
import text.TextRef

internal data class RideDetailsItem(
    @param:DrawableRes
    val icon: Int,
    val primaryText: TextRef,
    val secondaryText: TextRef
)
