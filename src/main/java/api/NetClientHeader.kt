/*
 * Bundles the API version with the client's identity, version, secret and debug strings.
 */
package api

data class NetClientHeader(
    val apiVersion: String,
    val clientIdentifier: String,
    val clientVersion: String,
    val clientSecret: String,
    val debugIdentifier: String
)
