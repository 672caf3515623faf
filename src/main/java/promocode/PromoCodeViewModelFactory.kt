/*
 * Builds the promo-code view model through a Dagger component, supplying app-wide dependencies,
 * the network module and the credit type with its optional prefilled code. Each create call builds
 * a fresh component.
 */
package promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.ride.payment.CreditType
import network.NetworkModule

class PromoCodeViewModelFactory(
    private val type: CreditType,
    private val promoCode: String?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; the built model is cast to whatever T the caller requests.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerPromoCodeComponent
            .builder()
            .appDependencies(AppDependencies.instance)
            .networkModule(NetworkModule.instance)
            .promoCodeModule(PromoCodeAndType(type, promoCode))
            .build()
            .viewModel() as T
}
