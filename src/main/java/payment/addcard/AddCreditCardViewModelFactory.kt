/*
 * Supplies the add-card view model from the app component, casting it to whatever class is
 * requested.
 */
package payment.addcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent

class AddCreditCardViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AppComponent.get().addCardViewModel() as T
    }
}
