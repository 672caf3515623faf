/*
 * Builds a UserComponent from ScreenComponent's builder using four module singletons; get() only
 * calls create() and keeps no instance of its own.
 */
package app.providers

import app.bootstrap.AppDependencies
import app.di2.ServiceLocator
import app.di4.AppComponent
import network.NetworkModule

object UserComponentFactory {

    fun create(): UserComponent = ScreenComponent
        .builder()
        .setDataModule(AppDependencies.get())
        .setStoreModule(AppComponent.get())
        .setUiModule(ServiceLocator.get())
        .setActivityModule(NetworkModule.get())
        .build()

    fun get(): UserComponent = create()
}
