package app.userauth

/**
 * Returns the access token of the logged-in user, or `"<unauthorized>"` if no user is logged in.
 * [AuthorizationInterceptor] rejects requests whose Authorization header carries that placeholder.
 */
fun accessTokenOrPlaceholder(userAuthStore: UserAuthStore): String = userAuthStore.readAccessToken()

/**
 * This literal must stay identical to the one AuthorizationInterceptor searches for.
 */
private fun UserAuthStore.readAccessToken(): String = get()?.accessToken ?: "<unauthorized>"
