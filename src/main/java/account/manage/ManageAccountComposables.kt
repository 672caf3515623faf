/*
 * Two fixed composable slots, each rendering one full-width Text from a string resource. They
 * differ only in their text resource and theme style: titleMedium for the icon slot and bodySmall
 * for the label slot.
 */
package account.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.StringRes

public object ManageAccountComposables {
    /**
     * Shows StringRes.iconText in the theme's titleMedium style.
     */
    public val iconContent: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            text = stringResource(StringRes.iconText),
        )
    }

    /**
     * Shows StringRes.labelText in the smaller bodySmall style.
     */
    public val labelContent: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall,
            text = stringResource(StringRes.labelText),
        )
    }
}
