package firebase

interface Authenticator {
    suspend fun authenticate(key: String)

    /**
     * Null when the key could not be authenticated.
     */
    suspend fun getEncryptionKey(key: String): String?
}
