/*
 * Supplies the places client by always returning a new DefaultChannelProvider through the factory
 * interface.
 */
package app.airship

import service.PlacesClient2
import service.PlacesClientFactory

internal class AirshipChannelFactory : PlacesClientFactory {
    override fun create(): PlacesClient2 = DefaultChannelProvider()
}
