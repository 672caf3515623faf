/*
 * Holds three composable item lambdas for a lazy list: a caption for active tickets, the
 * empty-state card for no active tickets, and a caption for vouchers. Because they are vals of an
 * object, each lambda is created once and shared by every caller.
 */
package ui.usertickets.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.list.ListCaption
import resources.StringRes

internal object ComposableSingletons {

    val readyStateLambda1: @Composable LazyItemScope.() -> Unit = {
        ListCaption(
            text = stringResource(StringRes.user_tickets_active_caption)
        )
    }

    val readyStateLambda2: @Composable LazyItemScope.() -> Unit = {
        NoActiveTickets()
    }

    val readyStateLambda3: @Composable LazyItemScope.() -> Unit = {
        ListCaption(
            text = stringResource(StringRes.user_tickets_vouchers_caption)
        )
    }

}
