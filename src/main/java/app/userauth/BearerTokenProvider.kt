/*
 * Builds the header on each read, so it follows the current token.
 */
package app.userauth

class BearerTokenProvider(
    private val repository: UserAuthStore
) : AuthHeaderProvider {
    override val authorizationHeader: String get() = "Bearer ${accessTokenOrPlaceholder(repository)}"
}
