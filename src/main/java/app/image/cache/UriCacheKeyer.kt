package app.image.cache

import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import coil.util.nightMode

class UriCacheKeyer : Keyer<Uri> {
    /**
     * Resource URIs also key on night mode, so day and night variants cache separately.
     */
    override fun key(
        data: Uri,
        options: Options
    ) = when (data.scheme) {
        "android.resource" -> "$data-${options.context.resources.configuration.nightMode}"
        else -> data.toString()
    }
}
