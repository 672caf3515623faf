package service

/**
 * Found through ServiceLoader by PlacesClientLoader.
 */
interface PlacesClientFactory {
    fun create(): PlacesClient2
}
