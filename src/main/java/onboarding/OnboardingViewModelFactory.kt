/*
 * Ignores the requested class and always returns the view model built by a new OnboardingComponent
 * from the app dependencies, cast unchecked to T.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies

object OnboardingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OnboardingComponent.builder()
            .dependencies(AppDependencies.get())
            .build()
            .viewModel() as T
}
