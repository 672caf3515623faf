/*
 * Builds a UserPrivacyViewModel from four process-wide holders. The holders are read anew on each
 * create() call rather than captured once.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.di2.ServiceLocator
import marketing.MarketingComponent
import network.NetworkModule
import privacy.ui.UserPrivacyViewModel

/**
 * Creates the [UserPrivacyViewModel] from the application's holders.
 */
internal object UserPrivacyViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. Because the cast is unchecked, asking for another class fails only
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserPrivacyViewModel(
            AppDependencies.instance.getContext(),
            NetworkModule.instance.passengerApiBundle(),
            ServiceLocator.instance.userProfileRepository,
            MarketingComponent.instance.marketingStatusAction,
        ) as T
}
