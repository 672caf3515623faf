package firebasetoken

/**
 * Hands a new push token to the marketing tool.
 */
fun interface FirebaseTokenAction {
    fun execute(token: String)
}
