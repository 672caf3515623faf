/*
 * A Throwable carrying the API error message when a Firebase token request fails.
 */
package firebase

class TokenException(override val message: String?) : Throwable()
