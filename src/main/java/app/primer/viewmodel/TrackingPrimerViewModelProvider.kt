/*
 * Contract for any holder that exposes a tracking primer view model.
 */
package app.primer.viewmodel

public interface TrackingPrimerViewModelProvider {
    public val viewModel: TrackingPrimerViewModel
}
