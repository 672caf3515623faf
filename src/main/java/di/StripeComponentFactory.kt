/*
 * Assembles a StripeComponent through DaggerStripeComponent's builder, passing it the objects
 * returned by AppDependencies, ApiClientBuilder, NetworkModule and TimeoutPolicy.
 */
package di

import api.ApiClientBuilder
import app.bootstrap.AppDependencies
import network.NetworkModule
import timeout.TimeoutPolicy

object StripeComponentFactory {
    /**
     * get() does not cache, so every call builds a new component.
     */
    @JvmStatic
    fun get(): StripeComponent = create()

    @JvmStatic
    fun create(): StripeComponent {
        return DaggerStripeComponent.builder()
            .appDependencies(AppDependencies.get())
            .apiClient(ApiClientBuilder.get())
            .networkModule(NetworkModule.get())
            .timeoutPolicy(TimeoutPolicy.get())
            .build()
    }
}
