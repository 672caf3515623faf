/*
 * Creates WorkflowViewModel instances through a saved-state ViewModel factory, so each model gets
 * a SavedStateHandle tied to the owner's saved-state registry. Each create call builds a fresh
 * Dagger component from process-wide singletons. It then takes the component's viewModel() object
 * and passes it the handle to produce the instance. Any other requested class fails immediately.
 */
package app.nav

import analytics.AnalyticsComponent
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.bootstrap.AppDependencies
import app.di2.ServiceLocator
import app.tracking.TrackingComponent
import app.workflow.WorkflowViewModel
import authentication.AuthenticationHolder
import authentication.networking.AuthenticationNetworkingComponent
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedComponent
import consent.ServiceAreaHolder
import marketing.MarketingComponent
import observer.ObserverComponent
import ride.observer.AppGraph
import timeout.TimeoutPolicy

/**
 * defaultArgs seed the SavedStateHandle when the owner has no saved state for this model yet.
 */
internal class NavigationViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // isAssignableFrom is true for WorkflowViewModel itself or any supertype of it, such as
        // ViewModel, because the object produced is a WorkflowViewModel in every case.
        if (modelClass.isAssignableFrom(WorkflowViewModel::class.java)) {
            // The cast is unchecked because of erasure, and the check above makes the
            // WorkflowViewModel fit T. A new component graph is built on every call, so two view
            // models share only the singletons passed in here.
            @Suppress("UNCHECKED_CAST")
            return DaggerNavigationViewModelComponent.builder()
                .featureToggles(AppDependencies.Companion.getInstance())
                .analyticsApi(AnalyticsComponent.Companion.getInstance())
                .appGraph(AppGraph.Companion.getInstance())
                .trackingApi(TrackingComponent.Companion.getInstance())
                .timeoutPolicy(TimeoutPolicy.Companion.getInstance())
                .marketingApi(MarketingComponent.Companion.getInstance())
                .serviceAreaApi(ServiceAreaHolder.Companion.getInstance())
                .observerDependencies(ObserverComponent.Companion.getInstance())
                .serviceLocator(ServiceLocator.locator.getInstance())
                .appVersionOutdatedApi(AppVersionOutdatedComponent.Companion.getInstance())
                .authenticationHolder(AuthenticationHolder.getInstance())
                .authenticationNetworkingComponent(AuthenticationNetworkingComponent.Companion.getInstance())
                .build()
                .viewModel()
                .create(handle) as T
        } else {
            // error throws IllegalStateException, so asking this factory for an unrelated
            // ViewModel crashes at creation time.
            error("Unsupported ViewModel type: $modelClass")
        }
    }
}
