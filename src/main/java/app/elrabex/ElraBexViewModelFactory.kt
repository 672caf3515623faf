package app.elrabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.CoreComponent
import currentride.CurrentRideComponent
import data.DataComponent
import features.FeaturesComponent

class ElraBexViewModelFactory(
    private val eldeZoId: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A fresh component graph is built on every create call, and eldeZoId reaches the view
        // model through the module.
        val viewModel =
            DaggerElraBexViewModelProvider.builder()
                .coreComponent(CoreComponent.get())
                .featuresComponent(FeaturesComponent.get())
                .dataComponent(DataComponent.get())
                .elraBexModule(ElraBexModule(eldeZoId))
                .currentRideComponent(CurrentRideComponent.get())
                .build()
                .getViewModel()
        // Always returns ElraBexViewModel whatever modelClass asks for, so a mismatch
        // fails at the caller.
        return viewModel as T
    }
}
