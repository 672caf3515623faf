/*
 * Contract that the help fragment observes: status text, progress visibility, and a menu list
 * built from the loaded data by a function the caller passes in.
 */
package help.base

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import text.TextRef

abstract class BaseHelpViewModel : BaseViewModel() {
    abstract val statusText: Observable<TextRef>

    abstract val progressVisible: Observable<Boolean>

    abstract fun getMenuItems(buildMenuItems: (data: BaseHelpData) -> List<BaseHelpItem>): Observable<List<BaseHelpItem>>
}
