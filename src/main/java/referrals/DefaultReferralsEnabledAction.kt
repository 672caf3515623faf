/*
 * Referrals count as enabled only when the bootstrap's provider features carry a referrals entry;
 * any null link yields false.
 */
package referrals

import bootstrap.BootstrapRepository
import bootstrap.getBootstrap

class DefaultReferralsEnabledAction(
    private val bootstrapRepository: BootstrapRepository,
) : ReferralsEnabledAction {
    override suspend fun invoke(): Boolean = bootstrapRepository.getBootstrap()
        ?.provider
        ?.features
        ?.referrals != null
}
