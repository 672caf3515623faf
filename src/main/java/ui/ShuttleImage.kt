/*
 * Shows a shuttle picture loaded from a URL with Coil. A bundled placeholder is drawn while the
 * picture loads and if loading fails. Once a real image arrives, the scaling switches from fitting
 * to cropping.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import vehicledetails.R

@Composable
fun ShuttleImage(
    shuttleImageUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // The state starts as Fit so the placeholder is shown whole. It is remembered so that the Crop
    // set in onSuccess survives recomposition and triggers one.
    var imageScale by remember { mutableStateOf(ContentScale.Fit) }
    AsyncImage(
        model = shuttleImageUrl,
        placeholder = painterResource(id = R.drawable.shuttle_placeholder),
        error = painterResource(id = R.drawable.shuttle_placeholder),
        contentDescription = contentDescription,
        alignment = Alignment.Center,
        contentScale = imageScale,
        modifier = modifier,
        onSuccess = {
            imageScale = ContentScale.Crop
        }
    )
}
