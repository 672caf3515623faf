/*
 * Builds a new product picker component from the app and cache components on each create call and
 * returns its view model.
 */
package productpicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.cache.BaseInstaller

object ProductPickerPrimerViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is ignored; callers must request a type compatible with ProductPickerViewModel.
    @Suppress("UNCHECKED_CAST")
    return DaggerProductPickerPrimerComponent.builder().baseAppComponent(AppDependencies.component)
        .cacheComponent(BaseInstaller.component).build().getPrimerComponent() as T
  }
}
