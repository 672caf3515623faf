/*
 * Reports a fixed notification channel id, the same one the marketing adapter registers.
 */
package app.airship

import service.PlacesClient2

internal class DefaultChannelProvider : PlacesClient2 {
    private val channelId = "com.urbanairship.default"
    override fun getChannelId() = channelId
}
