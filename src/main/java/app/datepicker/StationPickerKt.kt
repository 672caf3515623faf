/*
 * Wires the station picker sheet to a BookingEditView. View.bind sets the confirm button to call
 * submitSearch. bindStationPicker refills a NumberPicker on each sylaVo emission and reports every
 * selection through selectOption.
 */
package app.datepicker

import android.view.View
import solrolio.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.rx.forEach
import app.ride3.BookingEditView as ViewModel
import location.LocationSource.LocationSelection
import com.shawnlin.numberpicker.NumberPicker

/**
 * Binds the confirm button of the station picker.
 */
internal fun View.bind(viewModel: ViewModel) {
    bindConfirmButton(viewModel)
}

/**
 * Every emission of sylaVo rebuilds the picker with the new list.
 */
internal fun bindStationPicker(
    viewModel: ViewModel,
    disposables: CompositeDisposable,
    view: View
) = forEach(viewModel.sylaVo, disposables) { stations ->
    populateStationPicker(stations, view, viewModel::selectOption)
}

private fun View.bindConfirmButton(viewModel: ViewModel) {
    findViewById<View>(R.id.doneButton).setOnClickListener {
        onConfirmClicked(viewModel)
    }
}

private fun populateStationPicker(
    stations: List<LocationSelection>,
    view: View,
    onStationSelected: (LocationSelection) -> Unit
) = view.findViewById<NumberPicker>(R.id.stationPicker).let {
    // displayedValues is cleared before the range changes, so an older, shorter array is never
    // checked against the new range. With three stations the range becomes 0..2, and then their
    // three names are set.
    it.minValue = 0
    it.displayedValues = null
    it.maxValue = stations.size - 1
    it.displayedValues = stations.map { it.name }.toTypedArray()
    it.setOnValueChangedListener { _, _, index ->
        onStationSelected(stations[index])
    }
    // The picker's current value is reported right away, so the view model holds a selection even
    // if the user never scrolls.
    onStationSelected(stations[it.value])
}

private fun onConfirmClicked(viewModel: ViewModel) {
    viewModel.submitSearch()
}
