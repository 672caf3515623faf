/*
 * Builds single-line outlined text fields from TextRef labels in three overloads. The first does
 * the work: it resolves the label and optional placeholder with textRef(), fixes the typography
 * and keyboard options, and hands everything to OutlinedTextField. The second stacks that field in
 * a Column with an error caption below it, and the third only renames hint and isEnabled onto the
 * first's label and enabled. Parameters that the wrappers do not expose, such as readOnly, colors
 * and trailingIcon, fall back to the first overload's defaults.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import text.TextRef
import textref.compose.textRef

/**
 * The field fills the space it is given, yet wrapContentHeight lets it keep its measured height,
 * and heightIn keeps that height at 56.dp or more; singleLine is set to true, so input never
 * wraps.
 */
@Composable
internal fun LabeledOutlinedTextField(
    value: String,
    label: TextRef,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: TextRef? = null,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    trailingIcon: (@Composable () -> Unit)? = null,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier
        .fillMaxSize()
        .wrapContentHeight()
        .heightIn(min = 56.dp),
    enabled = enabled,
    readOnly = readOnly,
    textStyle = MaterialTheme.typography.subtitle1,
    keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = imeAction,
    ),
    placeholder = placeholder?.let {
        {
            // A placeholder lambda exists only for a non-null placeholder; with null,
            // OutlinedTextField gets null and shows none.
            Text(
                text = it.textRef(),
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    },
    label = {
        Text(
            text = label.textRef(),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    },
    trailingIcon = trailingIcon,
    isError = isError,
    singleLine = true,
    colors = colors,
)

/**
 * The helper text is the label; the error text shows under the field while isError and
 * showError are both set.
 */
@Composable
internal fun LabeledOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    helperText: TextRef,
    errorText: TextRef,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    isError: Boolean = false,
    showError: Boolean = false,
) = Column {
    // The caller's modifier goes to the field, not to the Column, so the error caption below is
    // laid out without it.
    LabeledOutlinedTextField(
        value = value,
        label = helperText,
        onValueChange = onValueChange,
        modifier = modifier,
        imeAction = imeAction,
        keyboardType = keyboardType,
        isError = isError,
    )
    // isError alone still reaches the field and colors its outline as an error, but the caption
    // needs showError too: isError true with showError false gives the error outline with no text.
    if (isError && showError) {
        Text(
            text = errorText.textRef(),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption,
        )
    }
}

/**
 * The hint is the label.
 */
@Composable
internal fun LabeledOutlinedTextField(
    value: String,
    hint: TextRef,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    isEnabled: Boolean = true,
) = LabeledOutlinedTextField(
    value = value,
    label = hint,
    onValueChange = onValueChanged,
    modifier = modifier,
    imeAction = imeAction,
    keyboardType = keyboardType,
    enabled = isEnabled,
)
