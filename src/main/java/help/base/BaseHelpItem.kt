/*
 * One help menu row: an icon resource, a text resource and its click action.
 */
package help.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BaseHelpItem(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val onClick: () -> Unit,
)
