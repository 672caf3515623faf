/*
 * Draws the phone-number edit screen: a top bar, a focused phone field, an optional error hint,
 * and Cancel and Update buttons at the bottom. The typed number is kept only in local composable
 * state. Each tap is reported through onClick as an EditPhoneNumberAction, and Update carries the
 * current draft. Enablement and error display come from state. Errors from the flow appear one at
 * a time as snackbars through ErrorCollector.
 */
package ui.phonenumber

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.LabeledOutlinedTextField
import app.ui.components.TextButton
import app.ui.components.TopAppBar
import kotlinx.coroutines.flow.Flow
import resources.StringRes
import text.TextRef
import ui.phonenumber.EditPhoneNumberAction.OnBackPressed
import ui.phonenumber.EditPhoneNumberAction.OnCancelPressed
import ui.phonenumber.EditPhoneNumberAction.OnUpdatePressed

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditPhoneNumberContent(
    state: EditPhoneNumberState,
    errors: Flow<TextRef>,
    onClick: (EditPhoneNumberAction) -> Unit
) {
    // Focus is requested once, after the first composition, so the field is active on entry. The
    // Unit key keeps recomposition from requesting it again.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Keep the keyboard open for the focused phone number field
    LocalSoftwareKeyboardController.current?.show()

    // The draft starts empty each time the screen enters composition and is never seeded from
    // state. It survives recomposition but is lost when the screen leaves composition.
    var phoneNumberState by remember { mutableStateOf("") }

    // imePadding, together with the weighted spacer below, keeps the button row just above the
    // soft keyboard instead of behind it.
    Column(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
    ) {
        TopAppBar(
            title = stringResource(StringRes.editPhoneNumberTitle),
            isEnabled = state.isEnabled(),
            onBackClick = { onClick(OnBackPressed) },
        )
        // The field's value is the local draft, but its error text and error flags come from
        // state, so they reflect the last result state reports rather than what is being typed.
        LabeledOutlinedTextField(
            value = phoneNumberState,
            onValueChange = { phoneNumberState = it },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .padding(16.dp),
            helperText = TextRef.ofResId(StringRes.phoneNumberLabel),
            errorText = TextRef.ofString(state.errorText()),
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            isError = state.isError(),
            showError = state.showError(),
        )
        // The hint follows state.isError(), not the draft, so editing the number does not hide it
        // until state changes.
        if (state.isError()) {
            Text(
                text = stringResource(StringRes.phoneNumberErrorHint),
                modifier = Modifier.padding(start = 32.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
        // The weighted spacer takes all remaining height, which pushes the button row to the
        // bottom of the column.
        Spacer(Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(
                text = stringResource(StringRes.cancel),
                onClick = { onClick(OnCancelPressed) },
            )
            Spacer(Modifier.width(32.dp))
            // Update is enabled only while state.isValid accepts the current draft. On entry the
            // draft is empty, so the button starts enabled only if isValid("") is true.
            TextButton(
                text = stringResource(StringRes.update),
                enabled = state.isValid(phoneNumberState),
                onClick = { onClick(OnUpdatePressed(phoneNumberState)) }
            )
        }

        val snackbarHostState = remember { SnackbarHostState() }
        SnackbarHost(snackbarHostState)

        val context = LocalContext.current
        // Collection starts once and runs until the screen leaves composition. ErrorCollector
        // suspends on each snackbar, so the next error is not shown until the current one is
        // dismissed.
        LaunchedEffect(Unit) {
            errors.collect(ErrorCollector(snackbarHostState, context))
        }
    }
}
