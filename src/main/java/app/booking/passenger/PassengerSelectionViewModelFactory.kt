/*
 * Creates the passenger view model through PassengerComponent, supplying a new API client and a
 * state mapper built from the passed arguments on each call.
 */
package app.booking.passenger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiClientBuilder

class PassengerSelectionViewModelFactory(
    private val arguments: PassengerAction,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; the component's view model is cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PassengerComponent
            .builder()
            .apiClient(ApiClientBuilder.create())
            .stateMapper(
                PassengerSelectionStateMapper(
                    arguments,
                ),
            )
            .build()
            .viewModel() as T
    }
}
