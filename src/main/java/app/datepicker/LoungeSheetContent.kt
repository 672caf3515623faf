/*
 * Supplies the sheet's title, layout and bindings for one lounge, fixed at construction as
 * Departure or Arrival. bind passes the view to bindLounge and bindViewModel together with the
 * same BookingEditView. onViewCreated logs the matching screen event and fills the header. The
 * title property, header text and icon all branch on the same lounge value, so they always agree.
 */
package app.datepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.DepartureScreen
import app.analytics.ArrivalScreen
import solrolio.R
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import app.tracking.logEvent
import app.ride3.BookingEditView
import com.dormeria.domain.ride.models.Lounge
import icons.Icons
import io.reactivex.rxjava3.disposables.CompositeDisposable
import resources.StringRes

/**
 * Sheet content for a departure or arrival lounge.
 */
internal class LoungeSheetContent(
    private val viewModel: BookingEditView,
    private val lounge: Lounge
) : Binder<SolroLioFragment> {
    /**
     * The when has no else branch, so every Lounge value needs its own title here. A new value
     * also needs a branch in onViewCreated.
     */
    override val title: text.TextRef = when (lounge) {
        Lounge.Departure -> text.TextRef.resolveArgs(StringRes.departure_sheet_title)
        Lounge.Arrival -> text.TextRef.resolveArgs(StringRes.arrival_sheet_title)
    }

    override val layoutId: Int = R.layout.sheet_station_picker

    override fun bind(fragment: SolroLioFragment, view: View, disposables: CompositeDisposable) {
        bindLounge(view, viewModel, lounge)
        bindViewModel(viewModel, disposables, view, fragment)
    }

    override fun onViewCreated(fragment: SolroLioFragment, view: View) {
        val sheetTitle = view.findViewById<TextView>(R.id.sheet_title)
        val sheetIcon = view.findViewById<ImageView>(R.id.sheet_icon)
        // The header text uses the same string resources as the title property, so the two cannot
        // show different titles.
        when (lounge) {
            Lounge.Departure -> {
                logEvent(DepartureScreen)
                sheetTitle.text = view.context.getText(StringRes.departure_sheet_title)
                sheetIcon.setImageResource(Icons.ic_departure)
            }
            Lounge.Arrival -> {
                logEvent(ArrivalScreen)
                sheetTitle.text = view.context.getText(StringRes.arrival_sheet_title)
                sheetIcon.setImageResource(Icons.ic_arrival)
            }
        }
    }
}
