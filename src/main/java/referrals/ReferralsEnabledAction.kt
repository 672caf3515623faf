/*
 * Suspending check, called from a coroutine, for whether referrals are enabled.
 */
package referrals

interface ReferralsEnabledAction {
    suspend operator fun invoke(): Boolean
}
