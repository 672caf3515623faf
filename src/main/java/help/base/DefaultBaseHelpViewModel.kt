/*
 * Maps the help knot's state into screen streams: progress shows while the state is Initial, and
 * menu items are rebuilt from the data of each Loaded state.
 */
package help.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign
import text.TextRef

class DefaultBaseHelpViewModel(
    loadData: BaseHelpDataLoader,
) : BaseHelpViewModel() {

    private val knot = createHelpKnot(loadData)

    init {
        // Adds the knot to the view model's disposables, so it is disposed together with them.
        disposables += knot
    }

    override val statusText: Observable<TextRef> = knot.state
        .map { TextRef.EMPTY }
        .distinctUntilChanged()

    override val progressVisible: Observable<Boolean> = knot.state
        .map { it is HelpViewState.Initial }
        .distinctUntilChanged()

    override fun getMenuItems(buildMenuItems: (data: BaseHelpData) -> List<BaseHelpItem>): Observable<List<BaseHelpItem>> =
        knot.state
            .ofType<HelpViewState.Loaded>()
            .map { buildMenuItems(it.data) }
}
