/*
 * Runs the app's startup sequence. Outside the ProcessPhoenix restart process it runs the caller's
 * onCreate hook, turns on coroutine debug mode, builds a ClientConfiguration from three API
 * environments and the app link, clears cached Maps SDK files, and then wires the dependency
 * graph. The order matters: the configuration feeds the graph, and the graph must be stored in its
 * static holders before any component is fetched from them.
 */
package app.bootstrap

import android.app.Application
import app.di4.RideAppComponent
import app.fcm.FcmComponent
import app.logging.Logger
import app.util.logConfig
import appconfig.AppConfiguration
import appconfig.AppLink
import appconfig.EnvironmentConfiguration
import clientconfig.ClientConfiguration
import clientconfig.ClientConfigurationFactory
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import startup.BootstrapComponent

class IokiBootstrap {

    fun start(application: Application, appConfiguration: AppConfiguration, onCreate: () -> Unit) {
        // The restart helper process started by ProcessPhoenix only relaunches the app, so none of
        // the initialization below may run in it.
        if (ProcessPhoenix.isPhoenixProcess(application)) {
            return
        }

        onCreate()
        enableCoroutineDebug()

        val clientConfiguration = createConfiguration(
            application = application,
            environment = appConfiguration.environment(),
            appLink = appConfiguration.appLink()
        )

        application.fixGoogleMapsBug()
        initializeModules(application, clientConfiguration, appConfiguration)
    }

    /**
     * Runs before any coroutine is launched here, because kotlinx.coroutines reads this property
     * once, when its debug support is first initialized.
     */
    private fun enableCoroutineDebug() {
        System.setProperty("kotlinx.coroutines.debug", "on")
    }

    private fun createConfiguration(
        application: Application,
        environment: EnvironmentConfiguration,
        appLink: AppLink
    ): ClientConfiguration {
        // Each of the three environment entries supplies a URL, an API key and its name, and the
        // name serves as that entry's preference key.
        return ClientConfigurationFactory.create(
            context = application,
            primaryApiUrl = environment.primary().url(),
            secondaryApiUrl = environment.secondary().url(),
            tertiaryApiUrl = environment.tertiary().url(),
            primaryApiKey = environment.primary().key(),
            secondaryApiKey = environment.secondary().key(),
            tertiaryApiKey = environment.tertiary().key(),
            primaryPrefKey = environment.primary().name(),
            secondaryPrefKey = environment.secondary().name(),
            tertiaryPrefKey = environment.tertiary().name(),
            appLink = appLink.url()
        )
    }

    private fun initializeModules(
        application: Application,
        clientConfiguration: ClientConfiguration,
        configuration: AppConfiguration
    ) {
        // Must come first, because the getInstance calls below read holders that
        // initializeComponents fills.
        initializeComponents(application, clientConfiguration, configuration)

        Logger.setSink(logConfig)
        FcmComponent.getInstance().lifecycle.start()
        RideAppComponent.getInstance().rideComponent.initialize()

        // Launched without being awaited, so start returns while the bootstrap action may still
        // be running on a background thread.
        CoroutineScope(Dispatchers.Default).launch {
            BootstrapComponent.getInstance().bootstrapAction()()
        }
    }
}
