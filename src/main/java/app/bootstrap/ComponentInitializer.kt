/*
 * Builds a single dependency graph object from the application, the client configuration and the
 * app configuration, then stores that same object in every static holder that feature modules read
 * from. The builder's modules take their inputs from ClientConfiguration getters (Firebase URL,
 * platform, session and analytics values) and from app resources. The holders are plain
 * assignments, so code that calls a holder's getInstance before this runs won't find the graph;
 * the bootstrap therefore runs it before starting FCM, rides or the bootstrap action. Because one
 * object fills every holder, its type must implement each holder's expected interface.
 */
package app.bootstrap

import android.app.Application
import app.di2.ServiceLocator
import app.di4.RideAppComponent
import app.di.AppComponent
import app.di6.AppComponent2
import app.fcm.FcmComponent
import app.selvatec.contact.SelvaTecComponent
import app.payment.PaymentComponent
import app.product.selection.ProductSelectionComponent
import app.products.ProductsComponent
import app.termsofservice.notaccepted.TosNotAcceptedComponent
import app.tracking.TrackingComponent
import api.ApiClientBuilder
import appconfig.AppConfiguration
import appconfig.LocaleModule
import appmodule.ApplicationModule
import appservices.AnalyticsModule
import network.NetworkModule
import appstate.AppStateComponent
import resources.StringRes as AppStrings
import clientconfig.ClientConfiguration
import clientconfig.ConfigurationComponent
import clientconfig.StorageModule
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedComponent
import consent.ConsentComponent
import errortracking.CrashReporterProvider
import feature.FeatureComponent
import firebase.FirebaseAuthenticatorFactory
import loyalty.LoyaltyComponent
import marketing.MarketingComponent
import notifications.NotificationComponent
import platform.PlatformModule
import platform.SessionModule
import preferences.PreferencesComponent
import remoteconfig.RemoteConfigModule
import ride.RideComponent
import ride.observer.AppGraph
import eldezo.notifier.EldeZoNotifierHolder
import startup.BootstrapComponent
import support.SupportComponent

/**
 * Public entry point used by the bootstrap; all of the work happens in wireComponents.
 */
fun initializeComponents(
    application: Application,
    clientConfiguration: ClientConfiguration,
    configuration: AppConfiguration
) {
    wireComponents(application, clientConfiguration, configuration)
}

private fun wireComponents(
    application: Application,
    clientConfiguration: ClientConfiguration,
    configuration: AppConfiguration
) {
    // The network module receives an authenticator factory built from the Firebase URL. The
    // analytics module gets the key, secret and host, plus the app's URL scheme string read from
    // resources.
    val appComponent = AppComponent2.newBuilder()
        .appModule(ApplicationModule(application))
        .storageModule(StorageModule(clientConfiguration))
        .localeModule(LocaleModule(configuration))
        .networkModule(
            FirebaseAuthenticatorFactory(
                clientConfiguration.getFirebaseUrl()
            )
        )
        .remoteConfigModule(RemoteConfigModule(false))
        .platformModule(PlatformModule(application, clientConfiguration.getPlatformKey()))
        .sessionModule(SessionModule(clientConfiguration.getSessionKey()))
        .analyticsModule(
            AnalyticsModule(
                clientConfiguration.getAnalyticsKey(),
                clientConfiguration.getAnalyticsSecret(),
                clientConfiguration.getAnalyticsHost(),
                application.getString(AppStrings.app_scheme)
            )
        )
        .build()

    // The same appComponent object goes into every holder below, so all features share one graph
    // instance.
    AppComponent.setInstance(appComponent)
    // This AppGraph comes from ride.observer; a different AppGraph, in app.location2, is assigned
    // further down.
    AppGraph.setInstance(appComponent)
    TrackingComponent.setInstance(appComponent)
    // Fills the lateinit property directly; reading AppDependencies before this line throws.
    AppDependencies.instance = appComponent
    AppStateComponent.setInstance(appComponent)
    SupportComponent.setInstance(appComponent)
    LoyaltyComponent.setInstance(appComponent)
    ConsentComponent.setInstance(appComponent)
    NotificationComponent.setInstance(appComponent)
    PaymentComponent.setInstance(appComponent)
    ProductSelectionComponent.setInstance(appComponent)
    ConfigurationComponent.setInstance(appComponent)
    RideComponent.setInstance(appComponent)
    // The bootstrap reads RideAppComponent right after wiring to initialize its ride component, so
    // it must be set here.
    RideAppComponent.setInstance(appComponent)
    ProductsComponent.setInstance(appComponent)
    FeatureComponent.setInstance(appComponent)
    TosNotAcceptedComponent.setInstance(appComponent)
    ApiClientBuilder.setInstance(appComponent)
    CrashReporterProvider.setInstance(appComponent)
    EldeZoNotifierHolder.setInstance(appComponent)
    MarketingComponent.setInstance(appComponent)
    // The bootstrap reads FcmComponent right after wiring to start its lifecycle.
    FcmComponent.setInstance(appComponent)
    NetworkModule.setInstance(appComponent)
    SelvaTecComponent.setInstance(appComponent)
    ServiceLocator.setInstance(appComponent)
    AppVersionOutdatedComponent.setInstance(appComponent)
    // BootstrapComponent supplies the action that is launched in the background once wiring
    // finishes.
    BootstrapComponent.setInstance(appComponent)
    PreferencesComponent.setInstance(appComponent)
    // Holders from other packages are referenced by fully qualified name instead of imports.
    session.SessionConfig.setInstance(appComponent)
    app.cache.BaseInstaller.setInstance(appComponent)
    shared.SharedComponent.setInstance(appComponent)
    core.CoreComponent.setInstance(appComponent)
    core.CoreDependencies.setInstance(appComponent)
    // Unlike the other holders, this one exposes a settable instance property, which is assigned
    // directly.
    app.location2.AppGraph.instance = appComponent
    rides.RideDependencies.setInstance(appComponent)
    session.SessionDependencies.setInstance(appComponent)
    dependencies.RxJava2Dependencies.setInstance(appComponent)
    analytics.AnalyticsComponent.setInstance(appComponent)
    authentication.networking.AuthenticationNetworkingComponent.setInstance(appComponent)
    data.DataComponent.setInstance(appComponent)
    features.FeaturesComponent.setInstance(appComponent)
    currentride.CurrentRideComponent.setInstance(appComponent)
    app.di.AppComponentModule.setInstance(appComponent)
    app.map.MapModule.setInstance(appComponent)
    common.CommonComponent.setInstance(appComponent)
    map.MapDependencies.setInstance(appComponent)
    injection.Injector.setInstance(appComponent)
    drawer.SchedulerModule.setInstance(appComponent)
    drawer.DrawerComponent.setInstance(appComponent)
    store.StoreModule.setInstance(appComponent)
    location.LocationComponent.setInstance(appComponent)
    events.EventComponent.setInstance(appComponent)
    passenger.options.PassengerOptionsComponent.setInstance(appComponent)
    app.dependencies.DependencyProvider.setInstance(appComponent)
    navigation.NavigationComponent.setInstance(appComponent)
    legal.LegalComponent.setInstance(appComponent)
    timeout.TimeoutPolicy.setInstance(appComponent)
    profile.ProfileComponent.setInstance(appComponent)
    review.ReviewComponent.setInstance(appComponent)
    // This app.core.AppComponent is distinct from the app.di.AppComponent set at the top; both
    // receive the same graph.
    app.core.AppComponent.setInstance(appComponent)
    consent.ServiceAreaHolder.setInstance(appComponent)
    observer.ObserverComponent.setInstance(appComponent)
    authentication.AuthenticationHolder.setInstance(appComponent)
    app.messaging.MessagingComponent.setInstance(appComponent)
}
