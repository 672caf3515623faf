/*
 * Declares the app's top component type with a process-wide holder; one of the setters must store
 * it before any getter reads it.
 */
package app.di4

import session.LogoutNotifierContract
import session.SessionEndedListenerSet
import session.SessionStartedListenerSet

interface AppComponent {
    val rideComponent: SessionEndedListenerSet
    val paymentComponent: SessionStartedListenerSet
    val settingsComponent: LogoutNotifierContract

    companion object {
        lateinit var instance: AppComponent
        fun get(): AppComponent = instance
        /**
         * JvmName renames stop these functions clashing with the JVM accessors generated for
         * instance, which all three functions share.
         */
        @JvmName("assignInstance") fun setInstance(value: AppComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AppComponent = instance
    }
}

// The name the start chain uses for this component.
typealias RideAppComponent = AppComponent
