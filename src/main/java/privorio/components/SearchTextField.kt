/*
 * Renders a single-line search field whose text is kept in local state, seeded from locationName,
 * and reports user intent through onClick as SearchAction values. Each keystroke emits OnSearch
 * with the current result search type, or General when the state is not Results. In Home or Work
 * result mode the leading icon becomes a saved-address icon that restores locationName and emits
 * OnQuitSetAddressEditModeClick; otherwise the icon follows the lounge. A clear button appears
 * only while text is non-empty. Autofilled postal addresses replace the text without emitting a
 * search.
 */
package privorio.components

import ride.search.actions.SearchAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dormeria.domain.ride.models.Lounge
import app.compose.autofill
import app.place.SearchState

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun SearchTextField(
    state: SearchState,
    lounge: Lounge,
    locationName: String,
    onClick: (SearchAction) -> Unit,
    hideKeyboard: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember has no key, so a later change to locationName does not reset the text; only the
    // cancel click copies it in again.
    var text by remember { mutableStateOf(locationName) }

    // Both flags are false for any state other than Results, so the placeholder, icon and clear
    // behaviour fall back to the general case.
    val isHome = state is SearchState.Results && state.searchType == SearchState.Results.SearchType.Home
    val isWork = state is SearchState.Results && state.searchType == SearchState.Results.SearchType.Work
    val cancelSearchModifier = Modifier
        .then(
            if (isHome || isWork) {
                // Clicking resets the field to locationName before asking the caller to leave
                // address edit mode.
                Modifier.clickable(
                    onClick = {
                        text = locationName
                        onClick(SearchAction.OnQuitSetAddressEditModeClick)
                    }
                )
            } else {
                Modifier
            }
        )

    // In onValueChange the text is assigned first, so the OnSearch query carries the new value.
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it

            onClick(
                SearchAction.OnSearch(
                    query = text,
                    searchType = (state as? SearchState.Results)?.searchType
                        ?: SearchState.Results.SearchType.General
                )
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 56.dp)
            .autofill(listOf(AutofillType.PostalAddress)) { text = it },
        shape = RectangleShape,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = MaterialTheme.colors.surface,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        ),
        singleLine = true,
        placeholder = {
            val globalPlaceholder = when {
                // The placeholder wording follows the same Home, Work or general split as the
                // leading icon.
                isHome -> com.dormeria.app.R.string.package_search_placeholder_home
                isWork -> com.dormeria.app.R.string.package_search_placeholder_work
                else -> com.dormeria.app.R.string.package_search_placeholder
            }
                .let { stringResource(id = it) }

            Text(
                text = globalPlaceholder,
                modifier = Modifier.wrapContentHeight(),
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(
                    when {
                        isHome || isWork -> com.dormeria.app.R.drawable.package_search_type_saved_address
                        else -> when (lounge) {
                            // The when over lounge lists only Departure and Arrival, so the lounge
                            // icon is chosen from just these two cases.
                            Lounge.Departure -> designsystem.R.drawable.ride_svg_icon_button_departure_interaction
                            Lounge.Arrival -> designsystem.R.drawable.ride_svg_icon_button_arrival_interaction
                        }
                    }
                ),
                contentDescription = null,
                modifier = cancelSearchModifier.padding(start = 16.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
            )
        },
        trailingIcon = {
            val onClear: () -> Unit = {
                text = ""

                if (state is SearchState.Results) {
                    // OnClearSearch is emitted only in Results state and carries that state's
                    // search type; clearing in other states only empties the text.
                    onClick(SearchAction.OnClearSearch(state.searchType))
                }

                if (!isHome && !isWork) {
                    // In Home or Work mode the keyboard stays open after clearing.
                    hideKeyboard()
                }
            }

            if (text.isNotEmpty()) {
                // Hidden while the text is empty, so onClear never runs on an already empty field.
                IconButton(onClick = onClear) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Unspecified,
            imeAction = ImeAction.None
        )
    )
}
