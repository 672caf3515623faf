/*
 * Display model for one passenger row, holding the icon, title and subtitle texts, two visibility
 * flags and the click events the row sends.
 */
package app.sylavo

import androidx.annotation.DrawableRes
import events.ClickEvent
import text.TextRef

data class PassengerItem(
    @DrawableRes val icon: Int,
    val titleText: TextRef,
    val subtitleText: TextRef,
    val subtitleTextVisible: Boolean,
    val removeIconVisible: Boolean,
    val onEditClick: ClickEvent?,
    val onRemoveClick: ClickEvent,
)
