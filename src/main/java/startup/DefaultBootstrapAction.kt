package startup

import bootstrap.BootstrapRepository
import session.SessionListener

/**
 * Tells the app start listeners that the app started, then loads the bootstrap so later reads find
 * it kept.
 */
class DefaultBootstrapAction(
    private val bootstrapRepository: BootstrapRepository,
    private val appStartListeners: Set<@JvmSuppressWildcards SessionListener>,
) : BootstrapAction {

    override suspend fun invoke() {
        appStartListeners.forEach { it.onAppStart() }
        bootstrapRepository.load()
    }
}
