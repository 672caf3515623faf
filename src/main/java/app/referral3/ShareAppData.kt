/*
 * Immutable pair of text references for describing and messaging an app share.
 */
package app.referral3

import text.TextRef

data class ShareAppData(
    val description: TextRef,
    val message: TextRef
)
