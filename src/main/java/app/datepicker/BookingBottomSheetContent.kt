/*
 * Describes the booking sheet as a Binder for a SolroLioFragment, supplying its layout and title.
 * onBind logs the screen event, then binds the views and the fragment with the same view model,
 * passing on the caller's disposables. setAccessibilityLabel gives the sheet's action view a
 * double-tap label taken from a string resource.
 */
package app.datepicker

import android.view.View
import app.analytics.OptionStateScreen
import app.feature.R
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import resources.StringRes
import app.ride3.SolroLioViewState
import app.tracking.AnalyticsFacade
import app.util.setDoubleTapAction
import text.TextRef

internal class BookingBottomSheetContent(private val viewModel: SolroLioViewState) :
    Binder<SolroLioFragment> {

    override val layoutId = R.layout.booking_bottom_sheet_content

    override val title = TextRef.fromStringRes(
        StringRes.booking_sheet_title,
    )

    override fun onBind(fragment: SolroLioFragment, view: View, disposables: io.reactivex.rxjava3.disposables.CompositeDisposable) {
        AnalyticsFacade.logEvent(OptionStateScreen)
        bindViews(view, viewModel)
        bindFragmentViewModel(viewModel, fragment, disposables, view)
    }

    override fun setAccessibilityLabel(fragment: SolroLioFragment, view: View) {
        view.findViewById<View>(R.id.booking_sheet_action).apply actionView@{
            // Inside this apply the receiver is the string, so the labelled this@actionView is
            // needed to reach the view.
            view.context.getString(StringRes.booking_double_tap_action).apply {
                this@actionView.setDoubleTapAction(this)
            }
        }
    }
}
