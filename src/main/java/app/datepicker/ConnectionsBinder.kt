/*
 * Connects the connections layout to the ride presenter's streams. The fragment calls
 * bindFragment, which first gives the offers list its adapter and the progress view its cancel
 * action. It then subscribes each presenter stream, passing the fragment's disposables to every
 * observe call, and pushes each emitted value into a view. User input goes back to the presenter:
 * a tapped offer calls selectAddress and a cancel tap calls clearSelection.
 */
package app.datepicker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.LayoutIds
import app.di.ViewIds
import extensions.setText
import extensions.setVisible
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import app.rx.observe
import app.resources.R
import app.ride3.RideScreenPresenter
import app.tracking.logEvent
import app.util.announce
import com.dormeria.ui.widgets.ProgressView
import text.TextRef

internal class ConnectionsBinder(
    private val viewModel: RideScreenPresenter,
) : Binder<SolroLioFragment> {
    override val layoutId: Int = LayoutIds.connections
    override val label: TextRef = TextRef.fromRes(R.string.connections_label)

    /**
     * A click logs its event only when the event is non-null, but selectAddress runs for every
     * click, so a click with no event still selects.
     */
    private val adapter = OfferAdapter { id, event ->
        event?.let { logEvent(it) }
        viewModel.selectAddress(id)
    }

    override fun bindFragment(
        fragment: SolroLioFragment,
        view: View,
        disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
    ) {
        // setupRecycler attaches the adapter and the cancel handler, then bindViewModel subscribes
        // to the streams that feed them.
        setupRecycler(view)
        bindViewModel(viewModel, disposables, view)
    }

    private fun setupRecycler(view: View) {
        view.findViewById<RecyclerView>(ViewIds.offersRecycler)
            .adapter = adapter
        view.findViewById<ProgressView>(ViewIds.progressView)
            .setOnCancelClicked(viewModel::clearSelection)
    }

    private fun bindViewModel(viewModel: RideScreenPresenter, disposables: io.reactivex.rxjava3.disposables.CompositeDisposable, view: View) {
        // These views are looked up once and captured by the lambdas below, while the banner view
        // is looked up again on each isSubmitted emission.
        val progressView = view.findViewById<ProgressView>(ViewIds.progressView)
        val connectionsNum = view.findViewById<TextView>(ViewIds.connectionsNumText)
        val connectionsSubTitle = view.findViewById<TextView>(ViewIds.connectionsSubTitleText)
        val publicTransportOnlyInfoIcon = view.findViewById<View>(ViewIds.publicTransportOnlyInfoIcon)
        val publicTransportOnlyInfoTextView = view.findViewById<TextView>(ViewIds.publicTransportOnlyInfoTextView)

        viewModel.rideStates.observe(disposables) { adapter.submitOffers(it) }
        viewModel.isSubmitted.observe(disposables) { view.findViewById<View>(ViewIds.bannerView)!!.setVisible(it) }
        viewModel.routeDetails.observe(disposables) { connectionsNum.setText(it) }
        viewModel.priceDetails.observe(disposables) { connectionsSubTitle.setText(it) }
        viewModel.isBusy.observe(disposables) { progressView.setVisible(it) }
        // Each new booking text is set first, and announce is called on the progress view only
        // after it.
        viewModel.bookingDetails.observe(disposables) { progressView.setText(it).also { progressView.announce() } }
        viewModel.currentState.observe(disposables) { logEvent(it) }
        viewModel.isEnabled.observe(disposables) { progressView.setCancelVisible(it) }
        // The icon and its text share one flag, so they are always shown or hidden together.
        viewModel.isReady.observe(disposables) {
            publicTransportOnlyInfoIcon.setVisible(it)
            publicTransportOnlyInfoTextView.setVisible(it)
        }
        // Only the text changes here; whether it is visible comes from isReady above.
        viewModel.cancelDetails.observe(disposables) {
            publicTransportOnlyInfoTextView.setText(it)
        }

    }
}
