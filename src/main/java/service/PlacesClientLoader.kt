/*
 * Creates a client from the first PlacesClientFactory ServiceLoader finds; first() throws
 * NoSuchElementException if none.
 */
package service

import java.util.ServiceLoader

object PlacesClientLoader {
    fun loadClient() = ServiceLoader.load(PlacesClientFactory::class.java).run {
        first().create()
    }
}
