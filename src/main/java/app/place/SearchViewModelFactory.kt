/*
 * Supplies Android's ViewModelProvider with the search view model by assembling a SearchComponent
 * from components fetched through their get() accessors. Every create call builds a new component.
 */
package app.place

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.product.selection.ProductSelectionComponent
import common.CommonComponent
import feature.FeatureComponent
import network.NetworkModule

data object SearchViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read, and the cast to T is unchecked, so a request for another class is
     * not rejected here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds the search component from its dependencies and hands out its view model.
        @Suppress("UNCHECKED_CAST")
        return SearchComponent.builder()
            .appDependencies(AppDependencies.get())
            .commonComponent(CommonComponent.get())
            .featureComponent(FeatureComponent.get())
            .networkModule(NetworkModule.get())
            .app(ProductSelectionComponent.get())
            .build()
            .searchViewModel() as T
    }
}
