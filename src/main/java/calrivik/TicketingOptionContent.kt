/*
 * Renders each kind of CommandOption as one input row. Every composable shows the value held in
 * the option and reports edits only through its callback, so the caller must store the new value
 * and recompose before the field changes. The text, number and integer fields parse what is typed
 * before reporting it. The dropdown keeps only its open/closed flag. The date and time fields
 * cannot be typed into; tapping them calls back so the caller can supply dateText and timeText.
 */
package calrivik

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.ui.components.LabeledOutlinedTextField
import app.ui.components.Switch

import text.TextRef

@Composable
fun StringOption(
    option: CommandOption.StringOption,
    onStringValueChanged: (String) -> Unit,
) {
    // A null value shows as an empty field. Each edit is passed on unparsed, including an empty
    // string.
    LabeledOutlinedTextField(
        label = TextRef.fromString(option.name),
        value = option.value ?: "",
        onValueChange = { onStringValueChanged(it) },
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Text,
    )
}

@Composable
fun NumberOption(
    option: CommandOption.NumberOption,
    onFloatValueChanged: (Float) -> Unit,
) {
    // Text that does not parse as a Float, such as "" or "-", is dropped without a callback, so
    // clearing the field leaves the old value showing. The field shows the Float's toString, so
    // typing "2" reports 2.0f and then displays "2.0".
    LabeledOutlinedTextField(
        label = TextRef.fromString(option.name),
        value = option.value?.toString() ?: "",
        onValueChange = { newValue -> newValue.toFloatOrNull()?.let(onFloatValueChanged) },
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Decimal,
    )
}

@Composable
fun IntegerOption(
    option: CommandOption.IntegerOption,
    onIntValueChanged: (Int) -> Unit,
) {
    // Non-numeric text like "12a" and values beyond Int range like "9999999999" make toIntOrNull
    // return null, so the callback is skipped and the field keeps showing the stored value.
    LabeledOutlinedTextField(
        label = TextRef.fromString(option.name),
        value = option.value?.toString() ?: "",
        onValueChange = { newValue -> newValue.toIntOrNull()?.let(onIntValueChanged) },
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Number,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropdownOption(
    option: CommandOption.DropdownOption,
    onDropdownItemChanged: (CommandOption.DropdownOption.DropdownItem) -> Unit,
) {
    // Saved with rememberSaveable, so an open menu stays open when the activity is recreated. The
    // selected item itself lives only in option.value.
    var expanded by rememberSaveable { mutableStateOf(false) }
    val colors = TextFieldDefaults.outlinedTextFieldColors()

    // Each expand request flips the flag, so a tap on the box both opens and closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
    ) {
        // Read-only and disabled, so the keyboard never opens and taps reach the surrounding box
        // instead of the field.
        LabeledOutlinedTextField(
            label = TextRef.fromString(option.name),
            value = option.value?.name ?: "",
            onValueChange = { },
            modifier = Modifier.focusable(),
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            readOnly = true,
            enabled = false,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            // Disabled text and label keep the enabled colors
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = colors.textColor(enabled = true).value,
                disabledLabelColor = colors.labelColor(
                    enabled = true,
                    error = false,
                    interactionSource = MutableInteractionSource(),
                ).value,
            ),
        )

        // Choosing an item reports it and closes the menu. The shown name changes only once the
        // caller writes it into option.value.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Items appear in list order; an empty list gives a menu with no entries.
            option.items.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        onDropdownItemChanged(item)
                        expanded = false
                    },
                ) {
                    Text(
                        text = item.name,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }
}

@Composable
fun DateOption(
    option: CommandOption.DateOption,
    onDateClicked: () -> Unit,
) {
    val colors = TextFieldDefaults.outlinedTextFieldColors()
    // Disabled so it never takes keyboard input, while the clickable modifier still sends taps to
    // onDateClicked. A null dateText shows an empty field.
    LabeledOutlinedTextField(
        label = TextRef.fromString(option.name),
        value = option.dateText ?: "",
        onValueChange = { /* no-op */ },
        modifier = Modifier
            .clickable { onDateClicked() },
        // Disabled text and label keep the enabled colors
        colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledTextColor = colors.textColor(enabled = true).value,
            disabledLabelColor = colors.labelColor(
                enabled = true,
                error = false,
                interactionSource = MutableInteractionSource(),
            ).value,
        ),
        enabled = false,
    )
}

@Composable
fun DateTimeOption(
    option: CommandOption.DateTimeOption,
    onDateClicked: () -> Unit,
    onTimeClicked: () -> Unit,
) {
    val colors = TextFieldDefaults.outlinedTextFieldColors()
    // Date field first, then time field. Both take option.name as their label.
    Row {
        // Same enabled-looking colors as in DateOption, so the disabled field does not appear
        // greyed out.
        LabeledOutlinedTextField(
            label = TextRef.fromString(option.name),
            value = option.dateText ?: "",
            onValueChange = { /* no-op */ },
            modifier = Modifier
                .clickable { onDateClicked() },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = colors.textColor(enabled = true).value,
                disabledLabelColor = colors.labelColor(
                    enabled = true,
                    error = false,
                    interactionSource = MutableInteractionSource(),
                ).value,
            ),
            enabled = false,
        )

        LabeledOutlinedTextField(
            label = TextRef.fromString(option.name),
            value = option.timeText ?: "",
            onValueChange = { /* no-op */ },
            modifier = Modifier
                .clickable { onTimeClicked() },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = colors.textColor(enabled = true).value,
                disabledLabelColor = colors.labelColor(
                    enabled = true,
                    error = false,
                    interactionSource = MutableInteractionSource(),
                ).value,
            ),
            enabled = false,
        )
    }
}

@Composable
fun BooleanOption(
    option: CommandOption.BooleanOption,
    onBooleanValueChanged: (Boolean) -> Unit,
) {
    // Gives the row a minimum height of 56 dp even if the text and switch are shorter.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 56.dp),
    ) {
        // Weight 1f fills the width the switch does not use, pushing the switch to the end. Long
        // names are cut to one line.
        Text(
            text = option.name,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = MaterialTheme.typography.body1,
        )

        // A null value shows the switch off. The switch flips only after the caller stores the
        // reported Boolean.
        Switch(
            checked = option.value ?: false,
            onCheckedChange = { onBooleanValueChanged(it) },
        )
    }
}
