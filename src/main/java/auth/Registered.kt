/*
 * An authentication outcome used when the user is registered.
 */
package auth

data object Registered : AuthenticationAction.AuthenticationResult()
