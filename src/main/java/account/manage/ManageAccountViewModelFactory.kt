/*
 * Builds the manage-account view model for ViewModelProvider by assembling a new component on
 * every create call. Each module is taken from its shared getInstance or instance accessor, and
 * the component's view model is returned.
 */
package account.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.di.AppComponentModule
import app.map.MapModule
import network.NetworkModule
import app.payment.PaymentComponent
import app.di2.ServiceLocator as ServiceLocatorModule

class ManageAccountViewModelFactory(
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; the built view model is cast to T, and the annotation silences
     * the unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerManageAccountComponent.builder()
            .appDependencies(AppDependencies.getInstance())
            .mapModule(MapModule.getInstance())
            .networkModule(NetworkModule.getInstance())
            .appComponentModule(AppComponentModule.getInstance())
            .paymentComponent(PaymentComponent.instance)
            .serviceLocatorModule(ServiceLocatorModule.getInstance())
            .build()
            .viewModel() as T
    }
}
