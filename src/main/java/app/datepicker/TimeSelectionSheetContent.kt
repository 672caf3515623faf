/*
 * Gives the time-selection sheet its title and layout. When bound, it logs the screen event,
 * attaches listeners through bindViews, then subscribes through bindSheet, all against the one
 * LoungeViewModel it was built with.
 */
package app.datepicker

import android.view.View
import app.analytics.TimeSelectionScreen
import solrolio.R
import app.ride3.LoungeViewModel
import app.res.dimens.Binder
import app.tracking.logEvent
import resources.StringRes
import app.map2.SolroLioFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TimeSelectionSheetContent(
    private val viewModel: LoungeViewModel
) : Binder<SolroLioFragment> {
    override val title: text.TextRef = text.TextRef.resolveArgs(StringRes.time_selection_title)

    override val layoutId: Int = R.layout.sheet_time_selection

    override fun bind(fragment: SolroLioFragment, view: View, disposables: CompositeDisposable) {
        logEvent(TimeSelectionScreen)
        bindViews(view, viewModel)
        bindSheet(viewModel, fragment, view, disposables)
    }
}
