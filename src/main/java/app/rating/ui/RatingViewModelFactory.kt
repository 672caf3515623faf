/*
 * Builds the rating view model through a Dagger component. The component is assembled from
 * app-wide dependency singletons and the given ride rating args, which are wrapped in
 * RatingViewModelArgs. Each create call builds a fresh component, and its view model is cast
 * unchecked to the requested ViewModel class.
 */
package app.rating.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import com.dormeria.domain.ride.models.RatingArgs
import network.NetworkModule
import app.products.ProductsComponent
import ride.RideComponent

class RatingViewModelFactory(
  private val args: RatingArgs,
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    DaggerRatingComponent.builder()
        .appDependencies(AppDependencies.get())
        .networkModule(NetworkModule.get())
        .productsComponent(ProductsComponent.get())
        .rideComponent(RideComponent.get())
        .ratingViewModelArgs(RatingViewModelArgs(args))
        .build()
        .viewModel() as T
}
