package app.userauth

/**
 * Gives the value of the Authorization header for calls made on behalf of the user.
 */
interface AuthHeaderProvider {
    val authorizationHeader: String
}
