package startup

import bootstrap.BootstrapRepository

/**
 * Loads the bootstrap, so later reads find it kept.
 */
class DefaultBootstrapAction(
    private val bootstrapRepository: BootstrapRepository,
) : BootstrapAction {

    override suspend fun invoke() {
        bootstrapRepository.load()
    }
}
