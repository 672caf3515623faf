/*
 * Supplies the message center view model by building a new Dagger component from the app's geo and
 * marketing components on every create call.
 */
package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import marketing.MarketingComponent as Marketing

object MessagesViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // cast throws ClassCastException when modelClass does not fit the built view model.
        return modelClass.cast(
            DaggerMessageCenterComponent.builder()
                .geoComponent(AppDependencies.geo)
                .marketingComponent(Marketing.getMarketing())
                .build()
                .getViewModel()
        )!!
    }
}
