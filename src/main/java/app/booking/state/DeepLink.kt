package app.booking.state

import kotlinx.parcelize.Parcelize

/**
 * A destination given by a link, such as one from the message center.
 */
sealed class DeepLink : Destination() {

    @Parcelize
    data class Url(val url: String) : DeepLink()
}
