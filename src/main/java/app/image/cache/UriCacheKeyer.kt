/*
 * Builds Coil cache keys for a Uri; android.resource Uris get the current night-mode bits
 * appended, so light and dark variants get different keys.
 */
package app.image.cache

import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import android.content.res.Configuration

class UriCacheKeyer : Keyer<Uri> {
    override fun key(
        data: Uri,
        options: Options
    ) = when (data.scheme) {
        "android.resource" -> "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        else -> data.toString()
    }
}
