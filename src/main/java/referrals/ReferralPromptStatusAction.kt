/*
 * Contract for reading whether the referral prompt was already shown.
 */
package referrals

fun interface ReferralPromptStatusAction {
    operator fun invoke(): Result

    data class Result(
        val didShowReferralPrompt: Boolean,
    )
}
