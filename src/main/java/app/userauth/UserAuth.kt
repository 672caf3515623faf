/*
 * Credentials of a logged-in user: access token and user id.
 */
package app.userauth

data class UserAuth(
    val accessToken: String,
    val userId: String
)
