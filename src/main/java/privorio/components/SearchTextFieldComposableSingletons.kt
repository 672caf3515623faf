/*
 * Keeps two composable lambdas as fixed values: one draws a padded search icon, and the other
 * renders SearchTextField.Content with sample values and empty clear and back handlers.
 */
package privorio.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.place.ErrorState
import com.dormeria.domain.ride.models.Lounge
import icons.Icons as Drawables
import resources.StringRes

/**
 * Because these are vals on an object, each lambda is created once and the same instance is reused
 * wherever it is referenced.
 */
object SearchTextFieldComposableSingletons {
    /**
     * The icon is padded by 4 dp, and its content description comes from a string resource so that
     * accessibility services can announce it.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.searchFieldIcon),
            contentDescription = stringResource(StringRes.searchFieldIconDescription),
            modifier = Modifier.padding(4.dp),
        )
    }

    // Search field filled with sample data.
    val lambda2: @Composable () -> Unit =
        {
            SearchTextField.Content(
                errorState =
                ErrorState.Search(
                    securityReports = listOf(),
                    bookmarkGuidelines = listOf(),
                    searchType = ErrorState.Search.SearchType.General,
                ),
                lounge = Lounge.Arrival,
                searchText = "Test",
                onClearClick = {},
                onArrowBackClick = {},
            )
        }
}
