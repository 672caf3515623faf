/*
 * Starts the marketing manager each time the session reports an app start.
 */
package marketing

import session.SessionListener

class MarketingAppStartListener(private val marketingManager: MarketingManager) : SessionListener {

    override fun onAppStart() {
        marketingManager.start()
    }
}
