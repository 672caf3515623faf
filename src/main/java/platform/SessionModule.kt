/*
 * Carries one session key string.
 */
package platform

class SessionModule(val sessionKey: String)
