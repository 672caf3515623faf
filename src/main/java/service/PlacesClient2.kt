package service

/**
 * Names the notification channel the marketing messages use.
 */
interface PlacesClient2 {
    fun getChannelId(): String
}
