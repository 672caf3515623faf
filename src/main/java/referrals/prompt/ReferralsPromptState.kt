/*
 * Sealed state with an Initial case and a Ready case holding product name, description, invite
 * count, code and URL.
 */
package referrals.prompt

private sealed class ReferralsPromptState {
    data object Initial : ReferralsPromptState()
    data class Ready(
        val productName: String,
        val description: String,
        val invitesLeft: Int,
        val code: String,
        val appUrl: String
    ) : ReferralsPromptState()
}
