package drawer

import app.analytics.AnalyticsEvent
import app.analytics.MenuDrawerScreen
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Holds whether the navigation drawer is open or locked; the drawer view follows state.
 */
class DrawerRepository {

    private val stateSubject = PublishSubject.create<DrawerRepositoryState>()
    private val analyticsSubject = PublishSubject.create<AnalyticsEvent>()
    private var isOpen = false

    val state: Observable<DrawerRepositoryState> = stateSubject

    /**
     * One screen event each time the drawer opens.
     */
    val analyticsEvents: Observable<AnalyticsEvent> = analyticsSubject

    fun open() = setOpen(true)

    fun setOpen(open: Boolean) {
        if (open) {
            if (!isOpen) analyticsSubject.onNext(MenuDrawerScreen)
            isOpen = true
            stateSubject.onNext(DrawerRepositoryState.OpenedState)
        } else {
            isOpen = false
            stateSubject.onNext(DrawerRepositoryState.LockStateChange(LockMode.Unlocked))
        }
    }

    fun lock() {
        isOpen = false
        stateSubject.onNext(DrawerRepositoryState.LockStateChange(LockMode.Locked))
    }

    fun unlock() {
        stateSubject.onNext(DrawerRepositoryState.LockStateChange(LockMode.Unlocked))
    }

    /**
     * Closes an open drawer and returns true; returns false when it was closed already.
     */
    fun closeDrawer(): Boolean {
        if (!isOpen) return false
        setOpen(false)
        return true
    }

    sealed class DrawerRepositoryState {
        data object OpenedState : DrawerRepositoryState()
        data class LockStateChange(val lockMode: LockMode) : DrawerRepositoryState()
    }

    enum class LockMode {
        Locked,
        Unlocked,
    }
}
