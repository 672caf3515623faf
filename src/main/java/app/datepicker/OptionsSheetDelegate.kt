/*
 * Supplies the options sheet's title and layout, and on bind hands the inflated view and the
 * caller's disposables to two binding calls for one BookingEditView.
 */
package app.datepicker

import android.view.View
import app.di.R
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import app.ride3.BookingEditView
import app.strings.R as StringsR
import text.TextRef

internal class OptionsSheetDelegate(
	private val viewModel: BookingEditView,
) : Binder<SolroLioFragment> {

	override val title: TextRef = TextRef.fromResource(StringsR.string.options_sheet_title)

	override val layoutId: Int = R.layout.options_sheet

	override fun bind(context: SolroLioFragment, view: View, disposables: io.reactivex.rxjava3.disposables.CompositeDisposable) {
		// Both bindings run on every bind, in this order, over the same view.
		view.bind(viewModel)
		bindStationPicker(viewModel, disposables, view)
	}
}
