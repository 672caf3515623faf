/*
 * An authentication outcome used when the user is not registered.
 */
package auth

data object NotRegistered : AuthenticationAction.AuthenticationResult()
