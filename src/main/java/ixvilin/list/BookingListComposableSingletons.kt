/*
 * Holds the composable lambdas of the booking list screen as fixed values. The screen gets a
 * snackbar host, a placeholder for an empty list, a themed sticky caption and an illustration.
 */
package ixvilin.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.list.ListCaption
import icons.Icons as Drawables
import resources.StringRes
import colortheme.getThemeColors

/**
 * Composable lambdas used by the booking list screen.
 */
internal object BookingListComposableSingletons {

    val hostStateLambda: @Composable (SnackbarHostState) -> Unit = { hostState ->
        SnackbarHost(hostState)
    }

    /**
     * Renders the same EmptyBookingList as emptyItemLambda.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyBookingList()
    }

    /**
     * The caption paints the theme background across the full width.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        ListCaption(
            text = stringResource(StringRes.listHeader),
            modifier = Modifier
                .background(color = getThemeColors().background)
                .fillMaxWidth(),
        )
    }

    /**
     * The illustration carries a localized content description for accessibility services.
     */
    val contentLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(Drawables.listImage),
            contentDescription = stringResource(StringRes.imageDescription),
        )
    }

    val emptyItemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyBookingList()
    }
}
