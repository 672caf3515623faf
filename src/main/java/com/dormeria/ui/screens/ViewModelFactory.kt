/*
 * Creates view models by looking up a Provider keyed by the requested class and returning what
 * that provider gives.
 */
package com.dormeria.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup uses the exact class as key, so subclasses or supertypes of a registered class
        // are not matched. A missing key throws IllegalArgumentException.
        val provider = requireNotNull(viewModels[modelClass]) {
            "No provider found for ViewModel class: $modelClass"
        }
        // The cast is unchecked and relies on each map key being paired with a provider of that
        // same class.
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
