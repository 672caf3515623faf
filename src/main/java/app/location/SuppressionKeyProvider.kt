/*
 * Returns the same constant key string on every call.
 */
package app.location

internal class SuppressionKeyProvider {

    fun key() = "suppressPermissionRationale"
}
