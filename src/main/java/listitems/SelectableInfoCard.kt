/*
 * Draws a full-width outlined card that calls onClick when tapped. When highlighted is true, the
 * border grows from a 1 dp outline-coloured line to a 2 dp primary-coloured one. A non-null
 * semanticText becomes the card's contentDescription, and a null one leaves the semantics
 * untouched.
 */
package listitems

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A card with a main and an additional line; a highlighted card gets a primary-coloured border.
 * semanticText, when given, replaces what screen readers say.
 */
@Composable
fun SelectableInfoCard(
    mainInfoText: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    additionalInfoText: String,
    semanticText: String? = null,
    onClick: () -> Unit,
) = OutlinedCard(
    onClick = onClick,
    modifier = modifier
        .fillMaxWidth()
        .semantics { if (semanticText != null) contentDescription = semanticText },
    border = BorderStroke(
        if (highlighted) 2.dp else 1.dp,
        if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
    ),
) {
    // Both lines sit in one column padded 16 dp inside the border. The main line uses bodyLarge
    // and the additional line bodySmall.
    Column(Modifier.padding(16.dp)) {
        Text(mainInfoText, style = MaterialTheme.typography.bodyLarge)
        Text(additionalInfoText, style = MaterialTheme.typography.bodySmall)
    }
}
