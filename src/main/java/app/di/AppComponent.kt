/*
 * Defines the app-wide dependency graph as one interface that inherits the contracts of many
 * feature components, so one object serves all of them. It adds the screen-level ViewModelFactory
 * under several names and an injection entry point for MainActivity. The companion keeps the
 * single process-wide graph, which setInstance must store before anything reads it.
 */
package app.di

import api.ApiClientBuilder
import app.bootstrap.AppDependencies
import app.fcm.FcmComponent
import app.di2.ServiceLocator
import app.selvatec.contact.SelvaTecComponent
import app.payment.PaymentComponent
import app.product.selection.ProductSelectionComponent
import app.products.ProductsComponent
import app.termsofservice.notaccepted.TosNotAcceptedComponent
import app.tracking.TrackingComponent
import startup.BootstrapComponent
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedComponent
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.screens.main.MainActivity
import consent.ConsentComponent
import errortracking.CrashReporterProvider
import legal.LegalComponent
import marketing.MarketingComponent
import navigation.NavigationComponent
import network.NetworkModule
import notifications.NotificationComponent
import profile.ProfileComponent
import review.ReviewComponent
import ride.RideComponent
import ride.observer.AppGraph
import eldezo.notifier.EldeZoNotifierHolder
import support.SupportComponent
import timeout.TimeoutPolicy

interface AppComponent :
    MarketingComponent,
    TrackingComponent,
    AppDependencies,
    BootstrapComponent,
    NavigationComponent,
    LegalComponent,
    ProductSelectionComponent,
    PaymentComponent,
    CrashReporterProvider,
    RideComponent,
    TimeoutPolicy,
    ProductsComponent,
    app.core.AppComponent,
    SupportComponent,
    ConsentComponent,
    NotificationComponent,
    ApiClientBuilder,
    AppGraph,
    EldeZoNotifierHolder,
    ServiceLocator,
    FcmComponent,
    NetworkModule,
    SelvaTecComponent,
    TosNotAcceptedComponent,
    AppVersionOutdatedComponent,
    ProfileComponent,
    ReviewComponent {

    /**
     * The three aliases below all return this same object.
     */
    val screenComponent: ViewModelFactory

    // Other names the callers use for screenComponent.
    val viewModelFactory: ViewModelFactory get() = screenComponent
    fun viewModelFactory(): ViewModelFactory = screenComponent
    fun screenComponent(): ViewModelFactory = screenComponent

    fun inject(activity: MainActivity)

    companion object {
        // Reading this through the property, get() or instance() before setInstance has run throws
        // UninitializedPropertyAccessException.
        lateinit var instance: AppComponent
        // The property's setter already compiles to a JVM method setInstance(AppComponent), so
        // this function is renamed on the JVM to avoid a clashing signature.
        @JvmName("assignInstance") fun setInstance(value: AppComponent) { instance = value }
        fun get(): AppComponent = instance
        fun instance(): AppComponent = instance
    }
}
