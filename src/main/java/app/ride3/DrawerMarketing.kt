package app.ride3

import drawer.DrawerRepository
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable
import marketing.messages.StreamMarketingMessages

/**
 * The menu button opens the drawer; its dot shows while an opted-in user has unread marketing
 * messages.
 */
class DrawerMarketing(
    private val drawerRepository: DrawerRepository,
    private val streamMarketingMessages: StreamMarketingMessages,
) : LoadingState {

    override fun onStart() {
        drawerRepository.open()
    }

    override val isLoading: Observable<Boolean> =
        streamMarketingMessages().asObservable()
            .map { state ->
                state is StreamMarketingMessages.State.Enabled.OptedIn && state.messages.any { !it.isRead }
            }
            .distinctUntilChanged()
}
