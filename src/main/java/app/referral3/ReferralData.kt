/*
 * Immutable referral details: description, remaining invitation count, code and message text.
 */
package app.referral3

import text.TextRef

data class ReferralData(
    val description: String,
    val invitationsLeft: Int,
    val code: String,
    val message: TextRef
)
