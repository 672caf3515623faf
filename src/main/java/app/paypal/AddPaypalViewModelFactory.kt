/*
 * Builds a new Dagger component on each create call to supply the PayPal view model. The component
 * gets the app-wide dependencies, the payment component and this screen's SavedStateHandle wrapped
 * as purchase state.
 */
package app.paypal

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.bootstrap.AppDependencies
import app.payment.PaymentComponent

class AddPaypalViewModelFactory(owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // cast throws ClassCastException when the component's view model is not the requested
        // type.
        return modelClass.cast(
            DaggerPaypalComponent
                .builder()
                .appDependencies(AppDependencies.get())
                .paymentComponent(
                    PaymentComponent.get(),
                )
                .purchaseState(
                    HandleHolder(handle),
                )
                .build()
                .viewModel,
        )!!
    }
}
