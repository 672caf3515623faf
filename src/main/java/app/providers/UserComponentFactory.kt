package app.providers

import app.bootstrap.AppDependencies
import app.di2.ServiceLocator
import app.di4.AppComponent
import app.network.NetworkModule

object UserComponentFactory {

    /**
     * Every call builds a new component from the instances returned by each get().
     */
    fun create(): UserComponent = DaggerScreenComponent
        .builder()
        .appDependencies(AppDependencies.get())
        .appComponent(AppComponent.get())
        .serviceLocator(ServiceLocator.get())
        .networkModule(NetworkModule.get())
        .build()
}
