package app.pushtoken

/**
 * Hands new push tokens to the marketing tool.
 */
interface TokenListener {
    fun onTokenReceived(token: String)
}
