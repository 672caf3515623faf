/*
 * Holds a user-enabled flag together with a sub text reference.
 */
package app.ride3

import text.TextRef

data class EldeZoContent(
    val userEnabled: Boolean,
    val subText: TextRef
)
