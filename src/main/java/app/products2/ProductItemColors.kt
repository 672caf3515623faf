/*
 * Maps a ProductItem's selected flag to color resources for the card, title and subtitle. A
 * selected title and a selected subtitle share the same text color, while an unselected title and
 * subtitle each get their own color.
 */
package app.products2

import androidx.annotation.ColorRes
import design.Colors

object ProductItemColors {
    
    @ColorRes
    fun cardColorRes(item: ProductItem): Int =
        if (item.selected) {
            Colors.cardSelected
        } else {
            Colors.cardUnselected
        }
    
    @ColorRes
    fun titleColorRes(item: ProductItem): Int =
        if (item.selected) {
            Colors.textSelected
        } else {
            Colors.titleUnselected
        }
    
    @ColorRes
    fun subtitleColorRes(item: ProductItem): Int =
        if (item.selected) {
            Colors.textSelected
        } else {
            Colors.subtitleUnselected
        }
}
