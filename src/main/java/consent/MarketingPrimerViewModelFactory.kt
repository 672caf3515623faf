/*
 * Ignores modelClass and always builds a MarketingPrimerViewModel from
 * MarketingComponent.instance, which must be assigned first.
 */
package consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import marketing.MarketingComponent

object MarketingPrimerViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MarketingPrimerViewModel(MarketingComponent.instance.marketingStatusAction) as T
}
