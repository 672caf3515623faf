/*
 * Feeds the bottom sheet view model's state stream into the fragment's sheet content; clicks and
 * stopping keep MapControls defaults.
 */
package app.map2

import app.ride.home.BottomSheetViewModel

internal class BottomSheetLayer(
    private val fragment: SolroLioFragment,
    private val viewModel: BottomSheetViewModel,
) : MapControls {

    override fun bindClicks() {
        super.bindClicks()
    }

    override fun observeViewModel() {
        fragment.bindContent(viewModel.stateStream)
    }

    override fun onStop() {
        super.onStop()
    }
}
