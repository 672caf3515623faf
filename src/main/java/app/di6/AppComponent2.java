/*
 * Builds and holds the app's shared object graph: Builder collects eight modules, the constructor
 * stores them, and initialize() installs lazily built, cached providers that the many interface
 * getters hand out. Most services grow from a few hubs, namely one SharedPreferences object, the
 * user auth store, the passenger API bundle, the bootstrap repository and the payment method
 * repository, so the first get() of a service usually builds its hubs too. Several getters
 * declared by different interfaces return the same cached instance, while others build a new
 * object per call on top of the cached ones. Screens get their view models through one
 * ViewModelFactory backed by a class-keyed map.
 */
package app.di6;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import address.AddressFormatter;
import address.DefaultAddressFormatter;

import analytics.AnalyticsComponent;

import api.ErrorInterceptor;
import api.PassengerApiBundle;
import api.PassengerApiBundles;

import app.booking.state.FragmentFactory;
import app.cache.BaseInstaller;
import app.failedpayment.priming.DefaultShouldShowFailedPaymentsPrimingAction;
import app.failedpayment.priming.ShouldShowFailedPaymentsPrimingAction;
import app.fcm.FcmTokenLifecycle;
import app.fcm.PushRegistration;
import app.fcm.TokenStateModule;
import app.location.CoarseLocationPermissionUpdater;
import app.location.OptionalLocationSource;
import app.location.RationalePermissionRequester;
import app.location.SetSuppressionAction;
import app.location.ShouldSuppressRationale;
import app.location.SuppressionFlagReader;
import app.location.SuppressionFlagWriter;
import app.location.SuppressionFlowSource;
import app.location.VoidAction;
import app.location2.LocationConfig;
import app.location2.LocationTracker;
import app.logging.Logger;
import app.marketing.primer.DefaultShouldShowMarketingPrimerAction;
import app.marketing.primer.ShouldShowMarketingPrimerAction;
import app.payment.BookingFetcher;
import app.payment.BookingStatusSource;
import app.payment.BrowserSwitchHandler;
import app.payment.Callback;
import app.payment.ClientTokenProvider;
import app.payment.CurrencyFormatter;
import app.payment.CurrencyLookup;
import app.payment.DefaultCreatePaypalClientTokenAction;
import app.payment.FormatMoneyAction;
import app.payment.PaymentAuthenticator;
import app.payment.PaymentCacheClearer;
import app.payment.PaymentCancellation;
import app.payment.PaymentMethodAction;
import app.payment.PaymentMethodFetcher;
import app.payment.PaymentMethodResetter;
import app.payment.PaymentMethodResultSource;
import app.payment.PaymentMethodSelector;
import app.payment.PaymentMethodTypesProvider;
import app.payment.PaymentMethodsStream;
import app.payment.PaymentStatusPoller;
import app.payment.PaypalAccountTokenizer;
import app.payment.PaypalFlowCompleter;
import app.payment.PaypalNonceProvider;
import app.payment.PaypalPurchaseAction;
import app.payment.PersonalDiscountFetcher;
import app.payment.PreferredPaymentMethodSaver;
import app.payment.PurchaseAction;
import app.payment.PurchaseBookingExecutor;
import app.payment.PurchaseCallaRaAction;
import app.payment.PurchasePersonalDiscountAction;
import app.payment.PurchaseVerifier;
import app.payment.PurchasedCreditPackageFetcher;
import app.payment.StateSupplier;
import app.payment.StripeMethodProvider;
import app.payment2.DefaultPaymentMethodRepository;
import app.payment2.PaymentMethodRepository;
import app.payment2.PaymentMethodStore;
import app.payment3.DefaultGetSelvaTecUrlAction;
import app.payment3.PaymentUrlSource;
import app.preferences.StringPreference;
import app.preferences.PreferenceKtKt;
import app.products.DefaultGetAllProductsAction;
import app.products.GetAllProductsAction;
import app.providers.DefaultGetUserProfileAction;
import app.providers.UserProfileSource;
import app.rationale.RationaleSuppressionChecker;
import app.reactive.SharedPreferenceSource;
import app.root.RootWarningViewModel;
import app.selvatec.contact.ApiErrorInterceptor;
import app.selvatec.contact.MessageChannel;
import app.selvatec.contact.MessageSource;
import app.session.LogoutCauseRelay;
import app.session.LogoutViewModel;
import app.termsofservice.notaccepted.TosNotAcceptedModule;
import app.termsofservice.notaccepted.TosNotAcceptedProvider;
import app.termsofservice.notaccepted.TosNotAcceptedRelay;
import app.tracking.DefaultTrackingConfiguration;
import app.tracking.TrackingConfiguration;
import app.tracking.TrackingManager;
import app.tracking2.TrackingService;
import app.userauth.AuthModule;
import app.userauth.AuthorizationLogoutListener;
import app.userauth.UnauthorizedErrorHandler;
import app.userauth.UserAuth;
import app.userauth.UserAuthStore;

import appconfig.LocaleModule;
import appmodule.ApplicationModule;
import appservices.AnalyticsModule;
import appstate.AppStateComponent;

import authentication.networking.AuthenticationNetworkingComponent;

import bootstrap.BootstrapRepository;
import bootstrap.DefaultBootstrapRepository;

import clientconfig.ConfigurationComponent;
import clientconfig.StorageModule;

import clock.TimeProvider;
import clock.TimeProviderImpl;

import com.dormeria.api.service.BackendSetting;
import com.dormeria.api.service.IokiServiceConfigurationModule;
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedResultInterceptor;
import com.dormeria.lib.outdated.app.version.CheckPlayStoreForUpdateAction;
import com.dormeria.lib.outdated.app.version.DefaultCheckPlayStoreForUpdateAction;
import com.dormeria.lib.outdated.app.version.DefaultPotentialAppUpdateProvider;
import com.dormeria.lib.outdated.app.version.PotentialAppUpdateProvider;
import com.dormeria.ui.screens.ViewModelFactory;
import com.dormeria.ui.screens.main.MainActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.CoreComponent;
import core.CoreDependencies;

import dependencies.RxJava2Dependencies;

import drawer.DrawerRepository;

import eldezo.notifier.EldeZoNotifier;
import eldezo.notifier.EldeZoNotifierFactory;

import environment.Environment;

import feature.FeatureComponent;

import firebase.FirebaseAuthenticatorFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import loyalty.LoyaltyComponent;

import marketing.DefaultMessageCenterStreamer;
import marketing.MarketingLoginListener;
import marketing.MarketingLogoutListener;
import marketing.MarketingManager;
import marketing.MarketingModule;
import marketing.MessageCenterStreamer;
import marketing.messages.DefaultMarketingOptIn;
import marketing.messages.DefaultStreamMarketingMessages;
import marketing.messages.FeatureFlag;
import marketing.messages.MarketingOptIn;
import marketing.messages.StreamMarketingMessages;
import marketing.messages.TagsUpdater;

import notifications.NotificationManager;
import notifications.NotificationSink;
import notifications.PersistedDismissedNotifications;

import observer.RideObserver;

import payment.addcard.AddCardViewModel;
import payment.addcard.AddCreditCardViewModel;
import payment.addcard.DefaultAddCreditCardActions;

import payment2.DefaultStripeInitAction;
import payment2.PaymentLauncher;
import payment2.PaymentModule;
import payment2.SuspendAction;

import platform.PlatformModule;
import platform.SessionModule;

import preferences.PreferencesComponent;

import product.picker.DefaultGetSelectedProductAction;
import product.picker.DefaultGetSelectedProductTimezoneAction;
import product.picker.GetSelectedProductAction;
import product.picker.SelectedProductListener;
import product.picker.SelectedProductStore;

import remoteconfig.RemoteConfigModule;

import ride.DefaultGetRideAction;
import ride.GetRideAction;
import ride.observer2.DefaultEldeZoObserver;
import ride.observer2.EldeZoObserver;
import ride.observer2.FirebaseEldeZoChangeDetector;

import rides.RideDependencies;

import session.LogoutListener;
import session.LogoutNotifier;
import session.LogoutNotifierContract;
import session.SessionConfig;
import session.SessionDependencies;
import session.SessionEndedListenerSet;
import session.SessionEndedNotifier;
import session.SessionListener;
import session.SessionStartedListener;
import session.SessionStartedListenerSet;
import session.SessionStartedNotifier;
import session.SessionStore;

import shared.SharedComponent;

import startup.BootstrapAction;
import startup.DefaultBootstrapAction;

import timeformat.DefaultTodayStringKtKt;
import timeformat.PlatformTimeFormatter;
import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;
import timeformat.TimeFrameFormatterImpl;

import timeout.TimeoutStrategy;

import userprofile.DefaultUserProfileRepository;
import userprofile.LogoutListenerImpl;
import userprofile.UserProfile;
import whitelabel.WhiteLabelFeature;
import userprofile.UserProfileRepository2;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The root graph: one object behind every holder that wireComponents assigns. newBuilder() is the
 * only way in; build() checks that all eight modules were given.
 */
public final class AppComponent2 implements app.di.AppComponent, AppStateComponent, LoyaltyComponent, ConfigurationComponent, FeatureComponent, app.di4.AppComponent, PreferencesComponent, SessionConfig, BaseInstaller, SharedComponent, CoreComponent, CoreDependencies, app.location2.AppGraph, RideDependencies, SessionDependencies, RxJava2Dependencies, AnalyticsComponent, AuthenticationNetworkingComponent, data.DataComponent, features.FeaturesComponent, currentride.CurrentRideComponent, app.di.AppComponentModule, app.map.MapModule, common.CommonComponent, map.MapDependencies, injection.Injector, drawer.SchedulerModule, drawer.DrawerComponent, store.StoreModule, location.LocationComponent, events.EventComponent, passenger.options.PassengerOptionsComponent, app.dependencies.DependencyProvider, consent.ServiceAreaHolder, observer.ObserverComponent, authentication.AuthenticationHolder, app.messaging.MessagingComponent {
  private final AppComponent2 self = this;

  private final ApplicationModule appModule;

  /**
   * Used only for the session key that names the shared preferences file.
   */
  private final StorageModule storageModule;

  /**
   * Read only by getAppEnvironment, which takes the host of its app link.
   */
  private final LocaleModule localeModule;

  /**
   * Gives the passenger store, the ride observer and the session store their database, and an
   * authenticator from a separate createAuthenticator call for each of them over the passenger API
   * bundle.
   */
  private final FirebaseAuthenticatorFactory networkModule;

  private final RemoteConfigModule remoteConfigModule;

  /**
   * Supplies the platform key to both the payment setup action and the launcher's payment
   * provider, so the two are configured with one key.
   */
  private final PlatformModule platformModule;

  private final SessionModule sessionModule;

  private final AnalyticsModule analyticsModule;

  /**
   * The one SharedPreferences object behind the auth migration, push token state, selected
   * product, payment method stores, suppression flag, dismissed notifications and onboarding flag;
   * a value written under a key by one of them is what any other reading that key gets.
   */
  private javax.inject.Provider<SharedPreferences> preferencesProvider;

  private javax.inject.Provider<IokiServiceConfigurationModule> configurationProvider;

  private javax.inject.Provider<TimeProvider> timeProvider;

  private javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  private javax.inject.Provider<TimeFrameFormatter> timeFrameFormatterProvider;

  private javax.inject.Provider<AddressFormatter> addressFormatterProvider;

  private javax.inject.Provider<LocationConfig> locationConfigProvider;

  private javax.inject.Provider<LocationRequest> locationRequestProvider;

  private javax.inject.Provider<SettingsClient> settingsClientProvider;

  private javax.inject.Provider<AuthModule> authModuleProvider;

  private javax.inject.Provider<UserAuthStore> userAuthStoreProvider;

  private javax.inject.Provider<AuthorizationLogoutListener> authorizationLogoutListenerProvider;

  private javax.inject.Provider<LogoutListenerImpl> logoutListenerImplProvider;

  private javax.inject.Provider<LogoutCauseRelay> logoutCauseRelayProvider;

  private javax.inject.Provider<MarketingModule> marketingModuleProvider;

  private javax.inject.Provider<MarketingLoginListener> marketingLoginListenerProvider;

  private javax.inject.Provider<MarketingLogoutListener> marketingLogoutListenerProvider;

  private javax.inject.Provider<LogoutNotifier> logoutNotifierProvider;

  private javax.inject.Provider<SessionStartedNotifier> sessionStartedNotifierProvider;

  private javax.inject.Provider<SessionEndedNotifier> sessionEndedNotifierProvider;

  private javax.inject.Provider<TosNotAcceptedModule> tosNotAcceptedModuleProvider;

  private javax.inject.Provider<TosNotAcceptedRelay> tosNotAcceptedRelayProvider;

  private javax.inject.Provider<MessageChannel> messageChannelProvider;

  private javax.inject.Provider<PotentialAppUpdateProvider> potentialAppUpdateProvider;

  private javax.inject.Provider<CheckPlayStoreForUpdateAction> checkPlayStoreForUpdateActionProvider;

  /**
   * The network hub: repositories, actions and observers that talk to the backend take this one
   * bundle, so the interceptors and auth header set up in its provider apply to all of those
   * callers.
   */
  private javax.inject.Provider<PassengerApiBundle> passengerApiBundleProvider;

  private javax.inject.Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private javax.inject.Provider<UserProfileRepository2> userProfileRepositoryProvider;

  private javax.inject.Provider<UserProfileSource> userProfileSourceProvider;

  private javax.inject.Provider<PushRegistration> pushRegistrationProvider;

  private javax.inject.Provider<FcmTokenLifecycle> fcmTokenLifecycleProvider;
  private javax.inject.Provider<Logger.Sink> loggerTreeProvider;

  private javax.inject.Provider<GetAllProductsAction> getAllProductsActionProvider;

  /**
   * Writes the selected product id under "selectedProductId"; getSelectedProductAction and the
   * auto-select picker read that key through their own SharedPreferenceSource objects.
   */
  private javax.inject.Provider<SelectedProductListener> selectedProductIdStoreProvider;

  private javax.inject.Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  private javax.inject.Provider<EldeZoNotifier> eldeZoNotifierProvider;

  private javax.inject.Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider;

  private javax.inject.Provider<BootstrapAction> bootstrapActionProvider;

  private javax.inject.Provider<GetRideAction> getRideActionProvider;

  private javax.inject.Provider<EldeZoObserver> passengerStoreProvider;

  private javax.inject.Provider<NotificationManager> notificationManagerProvider;

  private javax.inject.Provider<DefaultMessageCenterStreamer> messageCenterStreamerProvider;

  private javax.inject.Provider<TrackingService> trackingServiceProvider;

  private javax.inject.Provider<FeatureFlag> marketingFeatureFlagProvider;

  private javax.inject.Provider<MarketingManager> marketingManagerProvider;

  private javax.inject.Provider<StreamMarketingMessages> inboxMessagesActionProvider;

  private javax.inject.Provider<TagsUpdater> marketingTokenActionProvider;

  private javax.inject.Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider;

  private javax.inject.Provider<MarketingOptIn> marketingStatusActionProvider;

  private javax.inject.Provider<TrackingConfiguration> trackingConfigurationProvider;

  private javax.inject.Provider<TrackingManager> trackingManagerProvider;

  private javax.inject.Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  private javax.inject.Provider<BookingFetcher> bookingFetcherProvider;

  private javax.inject.Provider<BookingStatusSource> bookingStatusSourceProvider;

  private javax.inject.Provider<BrowserSwitchHandler> browserSwitchHandlerProvider;

  private javax.inject.Provider<PaymentAuthenticator> paymentAuthenticatorProvider;

  private javax.inject.Provider<CurrencyLookup> currencyLookupProvider;

  private javax.inject.Provider<PaymentMethodSelector> paymentMethodSelectorProvider;

  private javax.inject.Provider<StateSupplier> paymentMethodsSourceProvider;

  private javax.inject.Provider<Callback> paymentMethodRefresherProvider;

  private javax.inject.Provider<SuspendAction> paymentProviderSetupProvider;

  private javax.inject.Provider<PaymentLauncher> paymentLauncherProvider;

  private javax.inject.Provider<ClientTokenProvider> clientTokenProvider;

  private javax.inject.Provider<PurchaseAction> purchaseActionProvider;

  private javax.inject.Provider<PurchasedCreditPackageFetcher> creditBalanceSourceProvider;

  private javax.inject.Provider<PersonalDiscountFetcher> personalDiscountFetcherProvider;

  private javax.inject.Provider<FormatMoneyAction> formatMoneyActionProvider;

  private javax.inject.Provider<PaymentUrlSource> paymentUrlSourceProvider;

  /**
   * One flow instance is shared by the suppression flow source, both permission updaters and the
   * permission requester, so a value set through any of them is what the others observe.
   */
  private javax.inject.Provider<MutableStateFlow<Boolean>> locationPermissionFlowProvider;

  private javax.inject.Provider<SuppressionFlowSource> suppressionFlowSourceProvider;

  private javax.inject.Provider<SetSuppressionAction> setSuppressionActionProvider;

  private javax.inject.Provider<ShouldSuppressRationale> shouldSuppressRationaleProvider;

  private javax.inject.Provider<VoidAction> permissionStoreProvider;

  private javax.inject.Provider<LocationTracker> locationTrackerProvider;

  private javax.inject.Provider<RationalePermissionRequester> rationalePermissionRequesterProvider;

  private javax.inject.Provider<OptionalLocationSource> optionalLocationSourceProvider;

  private javax.inject.Provider<RideObserver> rideStoreProvider;

  private javax.inject.Provider<SessionStore> sessionStoreProvider;

  private javax.inject.Provider<PaymentMethodResultSource> paymentMethodResultSourceProvider;

  private javax.inject.Provider<userdata.UserDataStateSource> userDataStateSourceProvider;

  private javax.inject.Provider<PaymentMethodTypesProvider> paymentOptionsSourceProvider;

  private javax.inject.Provider<app.payment.ActionPerformer> purchaseTicketingProductActionProvider;

  private javax.inject.Provider<app.payment3.FormLoader> formLoaderProvider;

  private javax.inject.Provider<app.payment3.PayAccountSubmitter> payAccountSubmitterProvider;

  private javax.inject.Provider<PaymentMethodAction> paymentMethodActionProvider;

  private javax.inject.Provider<PaymentMethodResetter> paymentMethodResetterProvider;

  private javax.inject.Provider<PurchaseBookingExecutor> purchaseBookingExecutorProvider;

  private javax.inject.Provider<passenger.options.UpdatePassengersOnRideAction> updatePassengersOnRideActionProvider;

  private javax.inject.Provider<Function0<Unit>> resumeActionProvider;

  private javax.inject.Provider<DrawerRepository> drawerRepositoryProvider;

  private javax.inject.Provider<TimeoutStrategy> timeoutStrategyProvider;

  /**
   * Holds the single ViewModelFactory returned by both viewModelFactory() and
   * getScreenComponent(); the class-keyed map behind it is built once, on that first get().
   */
  private javax.inject.Provider<ViewModelFactory> screenComponentProvider;

  private javax.inject.Provider<com.google.android.libraries.places.api.net.PlacesClient> placesClientProvider;

  /**
   * Constructing the component only stores the eight modules and installs providers, so it opens
   * no preferences file and touches no network; that work waits for the first getter that needs
   * it.
   */
  private AppComponent2(ApplicationModule appModule, StorageModule storageModule, LocaleModule localeModule, FirebaseAuthenticatorFactory networkModule, RemoteConfigModule remoteConfigModule, PlatformModule platformModule, SessionModule sessionModule, AnalyticsModule analyticsModule) {
    this.appModule = appModule;
    this.storageModule = storageModule;
    this.localeModule = localeModule;
    this.networkModule = networkModule;
    this.remoteConfigModule = remoteConfigModule;
    this.platformModule = platformModule;
    this.sessionModule = sessionModule;
    this.analyticsModule = analyticsModule;
    initialize();
  }

  /**
   * A fresh Builder per call; its setters may be called in any order before build().
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Dagger's DoubleCheck locks on the wrapper around the first get(), so threads racing to a
   * service still end up with one instance, and it drops the lambda once the value exists. A
   * lambda that reaches its own provider while running re-enters that lambda on the same thread,
   * because nothing is stored yet, and recurses instead of finding a result.
   */
  private static <T> javax.inject.Provider<T> single(javax.inject.Provider<T> provider) {
    return dagger.internal.DoubleCheck.provider(provider);
  }

  /**
   * Every provider is wrapped once, so each object is created on its first get() and then kept.
   * The lambdas read the other fields only when they run, so the order here is free.
   */
  private void initialize() {
    // The preferences carry the environment's name, so each environment keeps its own values.
    this.preferencesProvider = single(() -> appModule.getApplication().getSharedPreferences(storageModule.getClientConfiguration().getSessionKey(), Context.MODE_PRIVATE));
    // BackendSetting's configuration, cached once: getApiBaseUrl, the bundle's app-version
    // interceptor and the logger tree's metadata all read this same object.
    this.configurationProvider = single(() -> BackendSetting.INSTANCE.configurationModule());
    // One clock shared by the time formatter, the time offset provider, the personal discount
    // mapper and getTimeProvider().
    this.timeProvider = single(() -> new TimeProviderImpl());
    // The device's time pattern, with digits of the default locale.
    this.timeFormatterProvider = single(() -> new PlatformTimeFormatter(timeProvider.get(), Locale.getDefault(), DateTimeFormatter.ofPattern(((SimpleDateFormat) android.text.format.DateFormat.getTimeFormat(appModule.getApplication())).toPattern()).withDecimalStyle(DecimalStyle.of(Locale.getDefault())), DefaultTodayStringKtKt.todayString()));
    // Wraps the same cached time formatter, and that formatter takes the device's 12- or 24-hour
    // pattern and the default locale at its first get(); a later change in device settings shows
    // only in a newly built component.
    this.timeFrameFormatterProvider = single(() -> new TimeFrameFormatterImpl(timeFormatterProvider.get()));
    this.addressFormatterProvider = single(() -> new DefaultAddressFormatter());
    // One LocationConfig builds the location request, the settings client, the fused client and
    // the tracker, so all four come from the same config object.
    this.locationConfigProvider = single(() -> new LocationConfig());
    this.locationRequestProvider = single(() -> locationConfigProvider.get().createLocationRequest());
    this.placesClientProvider = single(() -> {
      Application application = appModule.getApplication();
      // The Places SDK is set up once per process; checking first lets this provider run after
      // something else has already initialized it, without initializing it a second time.
      if (!com.google.android.libraries.places.api.Places.isInitialized()) {
        com.google.android.libraries.places.api.Places.initializeWithNewPlacesApiEnabled(application, application.getString(com.dormeria.app.R.string.google_api_key));
      }
      // single() keeps the created client, so placesClient() returns one client for the
      // component's life.
      return com.google.android.libraries.places.api.Places.createClient(application);
    });
    this.settingsClientProvider = single(() -> locationConfigProvider.get().createSettingsClient(appModule.getApplication()));
    // AuthModule only creates things here; this one instance serves the auth store, the
    // authorization logout listener, the logout listener in the notifier, the auth header provider
    // and the authorization interceptor.
    this.authModuleProvider = single(() -> new AuthModule());
    this.userAuthStoreProvider = single(() -> {
      AuthModule authModule = authModuleProvider.get();
      // Opened once and passed to both the persistence and the migration, so both work on the same
      // encrypted preferences object; the plain shared preferences go only to the migration.
      SharedPreferences userAuthPreferences = authModule.provideEncryptedPreferences(appModule.getApplication());
      // Built inside out: migration, then persistence, then store, then the binding that the rest
      // of the graph receives as UserAuthStore.
      return authModule.provideUserAuthStoreBinding(authModule.provideUserAuthStore(authModule.provideUserAuthPersistence(userAuthPreferences, authModule.provideUserAuthMigration(preferencesProvider.get(), userAuthPreferences))));
    });
    // Bound to the same auth store instance the bundle's header provider reads, so the logout
    // listener works on the store that requests use.
    this.authorizationLogoutListenerProvider = single(() -> authModuleProvider.get().provideAuthorizationLogoutListener(userAuthStoreProvider.get()));
    // One instance, also passed to the user profile repository, so the logout notifier reaches the
    // very object that repository holds.
    this.logoutListenerImplProvider = single(() -> new LogoutListenerImpl());
    // Registered with the logout notifier and also handed to each LogoutViewModel, so both hold
    // one relay.
    this.logoutCauseRelayProvider = single(() -> new LogoutCauseRelay());
    this.marketingModuleProvider = single(() -> new MarketingModule());
    // The login and logout listeners are cached, so the session notifiers and the marketing
    // manager get the same two objects rather than separate copies from MarketingModule.
    this.marketingLoginListenerProvider = single(() -> marketingModuleProvider.get().createLoginListener());
    this.marketingLogoutListenerProvider = single(() -> marketingModuleProvider.get().createLogoutListener());
    // Set.of rejects null and duplicate elements when the notifier is built and has no defined
    // iteration order, so these four listeners must not depend on which of them the notifier
    // reaches first.
    this.logoutNotifierProvider = single(() -> new LogoutNotifier(Set.<LogoutListener>of(authModuleProvider.get().provideLogoutListener(authorizationLogoutListenerProvider.get()), logoutListenerImplProvider.get(), marketingModuleProvider.get().provideLogoutListener(marketingLogoutListenerProvider.get()), logoutCauseRelayProvider.get())));
    // Holds only the marketing login listener, the same cached one the marketing manager receives.
    this.sessionStartedNotifierProvider = single(() -> new SessionStartedNotifier(Set.<SessionStartedListener>of(marketingModuleProvider.get().provideLoginListener(marketingLoginListenerProvider.get()))));
    // Its only listener wraps the marketing manager, so the first get() here builds the tracking
    // service and the bootstrap and profile repositories, and with them the passenger API bundle.
    this.sessionEndedNotifierProvider = single(() -> new SessionEndedNotifier(Set.<SessionListener>of(marketingModuleProvider.get().provideAppStartListener(marketingModuleProvider.get().createAppStartListener(marketingManagerProvider.get())))));
    this.tosNotAcceptedModuleProvider = single(() -> new TosNotAcceptedModule());
    // One relay, wrapped as a signaler for the bundle's interceptor from TosNotAcceptedModule and
    // as a provider in getProvider, which is how the interceptor and getProvider's readers meet.
    this.tosNotAcceptedRelayProvider = single(() -> tosNotAcceptedModuleProvider.get().create());
    // Shared by ApiErrorInterceptor in the bundle and by getMessageSource, so readers of
    // getMessageSource get the channel that interceptor was built with.
    this.messageChannelProvider = single(() -> new MessageChannel());
    // One instance for the app-version interceptor, the update-check action and
    // potentialAppUpdateProvider(), so all three share whatever it holds.
    this.potentialAppUpdateProvider = single(() -> new DefaultPotentialAppUpdateProvider());
    this.checkPlayStoreForUpdateActionProvider = single(() -> new DefaultCheckPlayStoreForUpdateAction(appModule.getApplication(), potentialAppUpdateProvider.get()));
    // The backend address and keys come from BackendSetting; the error interceptors are every
    // ErrorInterceptor of the tree.
    this.passengerApiBundleProvider = single(() -> {
      TosNotAcceptedModule tosModule = tosNotAcceptedModuleProvider.get();
      // Read once here for the client version given to the app-version interceptor, and passed
      // whole to the bundle.
      IokiServiceConfigurationModule configuration = configurationProvider.get();
      // Set.of has no iteration order and refuses null elements, so none of these four
      // interceptors may rely on running before another; first building this set also builds the
      // logout notifier, the relay and the message channel.
      Set<ErrorInterceptor> errorInterceptors = Set.of(
          new UnauthorizedErrorHandler(logoutNotifierProvider.get()),
          tosModule.createInterceptor(tosModule.asSignaler(tosNotAcceptedRelayProvider.get())),
          new AppVersionOutdatedResultInterceptor(potentialAppUpdateProvider.get(), configuration.provideNetClientHeader().getClientVersion()),
          new ApiErrorInterceptor(messageChannelProvider.get()));
      // Requests also pass the authorization interceptor and a TimeOffsetAdapter over the same
      // time offset provider the warning view model reads; the default locale is taken once, when
      // the bundle is first built, and kept.
      PassengerApiBundle bundle = PassengerApiBundles.INSTANCE.create(appModule.getApplication(), authModuleProvider.get().provideUserAuthHeaderProvider(userAuthStoreProvider.get()), errorInterceptors, Set.of(authModuleProvider.get().provideAuthorizationInterceptor(), new clock.TimeOffsetAdapter(timeOffsetProvider.get())), configuration, Locale.getDefault());
      // Every answer that carries the user stores that user's profile (the service wrapper of AuthModule).
      return new userprofile.UserProfileWrapperFactory(profile -> userProfileRepositoryProvider.get().setUserProfile(profile)).wrap(bundle);
    });
    // Needs both the bundle and the auth store; product lookups, payment-type checks, the priming
    // and primer actions, tracking configuration and the credits loader all read this one
    // repository.
    this.bootstrapRepositoryProvider = single(() -> new DefaultBootstrapRepository(passengerApiBundleProvider.get(), userAuthStoreProvider.get()));
    // Needs the bundle, while the bundle's profile wrapper writes into this repository; the
    // wrapper fetches the repository inside its callback, not while the bundle is built, which
    // keeps the two providers from recursing into each other. The BehaviorSubject handed in starts
    // holding Optional.empty(), so a subscriber to it gets an empty value at once.
    this.userProfileRepositoryProvider = single(() -> new DefaultUserProfileRepository(passengerApiBundleProvider.get(), userAuthStoreProvider.get(), BehaviorSubject.createDefault(Optional.<UserProfile>empty()), logoutListenerImplProvider.get()));
    // A separate profile action over the bundle, used by the payment-method result source, the
    // form loader and the drawer's payment menu.
    this.userProfileSourceProvider = single(() -> new DefaultGetUserProfileAction(passengerApiBundleProvider.get()));
    // The push registration built here is the one the token lifecycle holds and the token listener
    // in getMessageListeners wraps.
    this.pushRegistrationProvider = single(() -> new TokenStateModule().createTokenStateRepository(preferencesProvider.get(), passengerApiBundleProvider.get()));
    // Couples the profile repository with the cached push registration; a TokenStateModule is
    // created for each use and not kept.
    this.fcmTokenLifecycleProvider = single(() -> new TokenStateModule().createProfileRepository(userProfileRepositoryProvider.get(), pushRegistrationProvider.get()));
    this.getAllProductsActionProvider = single(() -> new DefaultGetAllProductsAction(bootstrapRepositoryProvider.get()));
    // Same key as ProductSelectionModule.providePersistedValue.
    this.selectedProductIdStoreProvider = single(() -> new SelectedProductStore(new StringPreference(preferencesProvider.get(), "selectedProductId")));
    // Reads "selectedProductId", the key selectedProductIdStore writes and getAutoSelectAction
    // reads; the literal appears three times here and all three must stay equal, or the store
    // would write where the readers do not look.
    this.getSelectedProductActionProvider = single(() -> new DefaultGetSelectedProductAction(getAllProductsActionProvider.get(), new SharedPreferenceSource<String>(preferencesProvider.get(), "selectedProductId")));
    // Its first get() builds the passenger store, and so the database and an authenticator, plus
    // the notification manager; it also gets the cached time formatter and a timezone action over
    // the selected product.
    this.eldeZoNotifierProvider = single(() -> new EldeZoNotifierFactory().create(passengerStoreProvider.get(), notificationManagerProvider.get(), timeFormatterProvider.get(), new DefaultGetSelectedProductTimezoneAction(getSelectedProductActionProvider.get())));
    this.shouldShowFailedPaymentsPrimingActionProvider = single(() -> new DefaultShouldShowFailedPaymentsPrimingAction(bootstrapRepositoryProvider.get()));
    this.bootstrapActionProvider = single(() -> new DefaultBootstrapAction(bootstrapRepositoryProvider.get()));
    this.getRideActionProvider = single(() -> new DefaultGetRideAction(passengerApiBundleProvider.get()));
    // The change detector gets an authenticator from its own createAuthenticator call over the
    // bundle, and the database from the same factory the ride observer and session store use.
    this.passengerStoreProvider = single(() -> new DefaultEldeZoObserver(passengerApiBundleProvider.get(), userAuthStoreProvider.get(), new FirebaseEldeZoChangeDetector(networkModule.createAuthenticator(passengerApiBundleProvider.get()), networkModule.getDatabase())));
    this.notificationManagerProvider = single(() -> new NotificationManager());
    this.messageCenterStreamerProvider = single(() -> new DefaultMessageCenterStreamer());
    // Created with the fixed white-label features and the production environment regardless of
    // build, and with the message center streamer that getMessageCenterStreamer also wraps.
    this.trackingServiceProvider = single(() -> marketingModuleProvider.get().createMarketingAdapter(appModule.getApplication(), messageCenterStreamerProvider.get(), WHITE_LABEL_FEATURES, Environment.Production.INSTANCE));
    // Reads the same white-label features as the tracking service, so the two see one
    // configuration.
    this.marketingFeatureFlagProvider = single(() -> marketingModuleProvider.get().createMarketingStatusAction(WHITE_LABEL_FEATURES));
    this.marketingManagerProvider = single(() -> {
      MarketingModule module = marketingModuleProvider.get();
      // One tracking service is taken once and given to the start, initialize and deinitialize
      // actions alike, so all three act on the same instance.
      TrackingService trackingService = trackingServiceProvider.get();
      // The login and logout listeners passed last are the cached ones the session-started and
      // logout notifiers also hold.
      return module.createMarketingManager(module.createStartMarketingToolAction(trackingService), module.createMarketingConfigurationAction(bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get(), WHITE_LABEL_FEATURES), module.createInitializeAction(trackingService), module.createDeinitializeAction(trackingService), module.createNotificationStreamer(appModule.getApplication()), module.createFirebaseMessageReceivedAction(appModule.getApplication()), marketingLoginListenerProvider.get(), marketingLogoutListenerProvider.get());
    });
    this.inboxMessagesActionProvider = single(() -> marketingModuleProvider.get().createMarketingMessagesAction(marketingModuleProvider.get().createInboxMessagesStream(), marketingManagerProvider.get()));
    this.marketingTokenActionProvider = single(() -> marketingModuleProvider.get().createGetMarketingConfigurationAction(trackingServiceProvider.get()));
    this.shouldShowMarketingPrimerActionProvider = single(() -> new DefaultShouldShowMarketingPrimerAction(bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get(), marketingFeatureFlagProvider.get()));
    this.marketingStatusActionProvider = single(() -> marketingModuleProvider.get().createLoadMarketingConfigurationAction(passengerApiBundleProvider.get(), marketingManagerProvider.get(), userProfileRepositoryProvider.get()));
    this.trackingConfigurationProvider = single(() -> new DefaultTrackingConfiguration(bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get()));
    // FirebaseAnalytics.getInstance runs on the first get() only; the manager receives the cached
    // tracking configuration and a FirebaseEventValidator built alongside it.
    this.trackingManagerProvider = single(() -> new TrackingManager(FirebaseAnalytics.getInstance(appModule.getApplication()), trackingConfigurationProvider.get(), new tracking.FirebaseEventValidator()));
    // Shared by the fetchers, lookups, stream, cache clearer, repository adapter and credits
    // loader, so they all work on one repository; the computation scheduler and
    // PAYMENT_METHODS_RETRY_MAX_SECONDS go to it unchanged.
    this.paymentMethodRepositoryProvider = single(() -> new DefaultPaymentMethodRepository(passengerApiBundleProvider.get(), Schedulers.computation(), PAYMENT_METHODS_RETRY_MAX_SECONDS));
    this.bookingFetcherProvider = single(() -> new StripeMethodProvider(paymentMethodRepositoryProvider.get()));
    this.bookingStatusSourceProvider = single(() -> new PaypalNonceProvider(paymentMethodRepositoryProvider.get()));
    this.browserSwitchHandlerProvider = single(() -> new PaypalAccountTokenizer());
    this.paymentAuthenticatorProvider = single(() -> new PaypalFlowCompleter());
    this.currencyLookupProvider = single(() -> new PaymentMethodFetcher(paymentMethodRepositoryProvider.get()));
    // Its store is built from the shared preferences; the resetter and
    // getFindPreferredPaymentMethodAction build their own stores over the same preferences, so
    // they meet through the stored values rather than a common object.
    this.paymentMethodSelectorProvider = single(() -> new PreferredPaymentMethodSaver(new PaymentMethodStore.PaymentMethodStoreFactory().create(preferencesProvider.get())));
    this.paymentMethodsSourceProvider = single(() -> new PaymentMethodsStream(paymentMethodRepositoryProvider.get()));
    // Works on the same repository the stream and lookups hold; getPaymentMethodRefresher and
    // getRefreshPaymentMethodsAction return this one instance.
    this.paymentMethodRefresherProvider = single(() -> new PaymentCacheClearer(paymentMethodRepositoryProvider.get()));
    // The platform key is the payment platform's publishable key.
    this.paymentProviderSetupProvider = single(() -> new DefaultStripeInitAction(appModule.getApplication(), platformModule.getPlatformKey(), bootstrapRepositoryProvider.get()));
    // A PaymentModule is created only inside this lambda, and single() keeps the launcher, so the
    // payment provider it wraps is created once.
    this.paymentLauncherProvider = single(() -> {
      PaymentModule paymentModule = new PaymentModule();
      return paymentModule.createLauncher(paymentModule.createStripeProvider(appModule.getApplication(), bootstrapRepositoryProvider.get(), platformModule.getPlatformKey()));
    });
    // The client token action feeds the single purchase action that credit, discount, ticketing,
    // booking, tip, extra-passenger and outstanding-money purchases all share.
    this.clientTokenProvider = single(() -> new DefaultCreatePaypalClientTokenAction(passengerApiBundleProvider.get()));
    this.purchaseActionProvider = single(() -> new PaypalPurchaseAction(clientTokenProvider.get()));
    this.creditBalanceSourceProvider = single(() -> new PurchaseCallaRaAction(purchaseActionProvider.get(), passengerApiBundleProvider.get()));
    this.personalDiscountFetcherProvider = single(() -> new PurchasePersonalDiscountAction(purchaseActionProvider.get(), passengerApiBundleProvider.get()));
    // The default locale is taken on first use and kept, unlike locale(), which reads it on each
    // call.
    this.formatMoneyActionProvider = single(() -> new CurrencyFormatter(Locale.getDefault()));
    this.paymentUrlSourceProvider = single(() -> new DefaultGetSelvaTecUrlAction(passengerApiBundleProvider.get()));
    // Whether coarse location is granted: read when first asked for; the resume action refreshes it.
    this.locationPermissionFlowProvider = single(() -> {
      kotlinx.coroutines.flow.MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(false);
      // The updater runs before the flow is returned, so any value it sets is in place before a
      // reader gets the flow; false is only the starting value.
      new CoarseLocationPermissionUpdater(appModule.getApplication(), flow).invoke();
      return flow;
    });
    // Wraps the shared permission flow; the tracker and the optional location source read
    // permission through this same wrapper.
    this.suppressionFlowSourceProvider = single(() -> new app.location.PermissionGrantedFlowProvider(locationPermissionFlowProvider.get()));
    this.setSuppressionActionProvider = single(() -> new SuppressionFlagWriter(preferencesProvider.get(), SUPPRESSION_KEY));
    // Reads the flag on the IO dispatcher under the same key the writer uses, so a suppression set
    // through getSetSuppressionAction is what this reads back.
    this.shouldSuppressRationaleProvider = single(() -> new SuppressionFlagReader(Dispatchers.getIO(), preferencesProvider.get(), SUPPRESSION_KEY));
    // A second updater over the same flow, kept for getPermissionStore and for the resume action
    // to call again.
    this.permissionStoreProvider = single(() -> new CoarseLocationPermissionUpdater(appModule.getApplication(), locationPermissionFlowProvider.get()));
    this.locationTrackerProvider = single(() -> {
      LocationConfig config = locationConfigProvider.get();
      // The tracker gets the shared suppression flow source, a fused client created here for it,
      // and the cached request from the same config.
      return config.createLocationTracker(suppressionFlowSourceProvider.get(), config.createFusedLocationClient(appModule.getApplication()), locationRequestProvider.get());
    });
    // The function is cached, but each invocation runs the permission updater again over the
    // shared flow.
    this.resumeActionProvider = single(() -> () -> {
      permissionStoreProvider.get().invoke();
      return Unit.INSTANCE;
    });
    this.rationalePermissionRequesterProvider = single(() -> new app.location.RequestLocationPermissionAction(locationPermissionFlowProvider.get()));
    // Combines the suppression flow source and the tracker, both cached, so it sees the same
    // permission state the tracker does.
    this.optionalLocationSourceProvider = single(() -> new app.location.MyLocationPermissionProvider(suppressionFlowSourceProvider.get(), locationTrackerProvider.get()));
    // Each of these providers calls createAuthenticator for itself, so whether the three observers
    // share an authenticator depends on that factory.
    this.rideStoreProvider = single(() -> new observer.DefaultRideObserver(passengerApiBundleProvider.get(), userAuthStoreProvider.get(), networkModule.createAuthenticator(passengerApiBundleProvider.get()), networkModule.getDatabase()));
    this.sessionStoreProvider = single(() -> new session.DefaultSessionStore(userAuthStoreProvider.get(), networkModule.createAuthenticator(passengerApiBundleProvider.get()), networkModule.getDatabase()));
    this.paymentMethodResultSourceProvider = single(() -> new app.payment.DefaultGetAddPaymentMethodScreenAction(bootstrapRepositoryProvider.get(), new app.payment.DefaultUserHasSelvaTecAccountAction(userProfileSourceProvider.get())));
    this.userDataStateSourceProvider = single(() -> new userdata.DefaultUserDataStateSource(userProfileRepositoryProvider.get(), bootstrapRepositoryProvider.get(), passengerApiBundleProvider.get()));
    // Combines an extra-passenger purchase over the shared purchase action and bundle with the
    // cached ride action.
    this.updatePassengersOnRideActionProvider = single(() -> new passenger.options.DefaultUpdatePassengersOnRideAction(new app.payment.DefaultPurchaseAdditionalPassengersAction(purchaseActionProvider.get(), passengerApiBundleProvider.get()), getRideActionProvider.get()));
    this.paymentOptionsSourceProvider = single(() -> new app.payment.PaymentMethodTypesAction(bootstrapRepositoryProvider.get()));
    this.purchaseTicketingProductActionProvider = single(() -> new app.payment.PurchaseTicketingProductAction(purchaseActionProvider.get(), passengerApiBundleProvider.get()));
    this.formLoaderProvider = single(() -> new app.payment3.DefaultGetPaymentFormAction(new app.payment3.DefaultGetCountriesAction(), userProfileSourceProvider.get()));
    this.payAccountSubmitterProvider = single(() -> new app.payment3.DefaultSubmitFormAction(passengerApiBundleProvider.get()));
    this.paymentMethodActionProvider = single(() -> new app.payment.PurchaseBookingAction(purchaseActionProvider.get(), passengerApiBundleProvider.get()));
    this.paymentMethodResetterProvider = single(() -> {
      PaymentMethodStore paymentMethodStore = new PaymentMethodStore.PaymentMethodStoreFactory().create(preferencesProvider.get());
      // The store is built once, together with the resetter; each reset writes null through it
      // into the preferences the selector's own store reads.
      return () -> paymentMethodStore.persistPaymentMethod(null);
    });
    // Ties together the bundle, launcher, setup action and purchase action; its first get() builds
    // all four.
    this.purchaseBookingExecutorProvider = single(() -> new app.payment.DefaultPayOutstandingMoneyAction(passengerApiBundleProvider.get(), paymentLauncherProvider.get(), paymentProviderSetupProvider.get(), purchaseActionProvider.get()));
    this.drawerRepositoryProvider = single(() -> new DrawerRepository());
    // An empty anonymous implementation, so each call uses TimeoutStrategy's own defaults.
    this.timeoutStrategyProvider = single(() -> new TimeoutStrategy() {});
    this.screenComponentProvider = single(() -> new ViewModelFactory(viewModelProviders()));
    // The white-label id is the package name; the version is the one the client sends the backend.
    this.loggerTreeProvider = single(() -> {
      // The metadata's version is the client header's, the same one the app-version interceptor
      // receives; the environment is fixed to production.
      errortracking.SentryModule module = new errortracking.SentryModule();
      return module.createSentryTree(appModule.getApplication(), module.createSentryMetaData(appModule.getApplication().getPackageName(), configurationProvider.get().provideNetClientHeader().getClientVersion(), environment.Environment.Production.INSTANCE), userAuthStoreProvider.get());
    });
  }

  /**
   * Passed unchanged to DefaultPaymentMethodRepository with the computation scheduler.
   */
  private static final int PAYMENT_METHODS_RETRY_MAX_SECONDS = 60;

  // The build ships the Airship marketing tool (registered for the ServiceLoader); the keys are the Airship
  // stand-in's (stubs/com/urbanairship), which sends nothing.
  private static final Set<WhiteLabelFeature> WHITE_LABEL_FEATURES = Set.of(new WhiteLabelFeature.AirshipConfig(false, "LOCAL_AIRSHIP_KEY", "LOCAL_AIRSHIP_SECRET", "LOCAL_AIRSHIP_KEY", "LOCAL_AIRSHIP_SECRET"));

  // Same key as SuppressionKeyProvider.
  private static final String SUPPRESSION_KEY = "suppressPermissionRationale";

  /**
   * The view models the activity asks screenComponent for; each get() makes a new one.
   */
  private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
    // A plain HashMap filled on each call; a later put with the same key would replace an earlier
    // one. The factory looks up the class a screen asks for, so the key decides what comes back:
    // asking for app.session.PresenterSignal returns the main screen's MainViewModel.
    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
    map.put(LogoutViewModel.class, () -> new LogoutViewModel(logoutCauseRelayProvider.get()));
    // Dismissed notifications persist as a string set under "dismissed_notifications" in the
    // shared preferences, so a new view model starts from what an earlier one stored.
    map.put(viewmodel.MainViewModel.class, () -> new viewmodel.MainViewModel(notificationManagerProvider.get(), new PersistedDismissedNotifications(PreferenceKtKt.stringSetPreference(preferencesProvider.get(), "dismissed_notifications"))));
    map.put(RootWarningViewModel.class, () -> new RootWarningViewModel(new RationaleSuppressionChecker(appModule.getApplication())));
    // Reads the same time offset provider the bundle's TimeOffsetAdapter uses.
    map.put(app.session.WarningViewModel.class, () -> new app.session.WarningViewModel(timeOffsetProvider.get()));
    // Logout here goes through the shared logout notifier; the drawer data action gets a new
    // payment menu source per view model but the cached product, selection, profile and inbox
    // actions.
    map.put(app.session.PresenterSignal.class, () -> new com.dormeria.ui.screens.main.MainViewModel(new app.providers.DefaultLogoutAction(logoutNotifierProvider.get()), new app.avatar.DefaultLoadNavigationDrawerInitialDataAction(getAllProductsActionProvider.get(), getSelectedProductActionProvider.get(), bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get(), paymentMenuItems(), inboxMessagesActionProvider.get(), new app.avatar.DefaultGetLogoForProductAction(bootstrapRepositoryProvider.get(), getSelectedProductActionProvider.get()), Schedulers.computation()), Optional.empty(), selectedProductIdStoreProvider.get()));
    // Keyed by payment.PaymentViewModel but builds PaymentsViewModel, with a new menu source and
    // the cached money formatter.
    map.put(payment.PaymentViewModel.class, () -> new payment.PaymentsViewModel(paymentMenuItems(), getFormatMoneyAction()));
    map.put(app.paymentmethods.ui.CreditCardListViewModel.class, () -> new app.paymentmethods.ui.AddPaymentMethodViewModel(new app.paymentmethods.ui.CreditCardListProvider().create(paymentMethodsSourceProvider.get(), currencyLookupProvider.get()), app.payment.PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper(), paymentMethodResultSourceProvider.get()));
    map.put(app.payment.sepa.SepaListViewModel.class, () -> new app.payment.sepa.SepaPaymentMethodPresenter(new app.payment.sepa.DefaultSepaListActions(currencyLookupProvider.get(), paymentMethodsSourceProvider.get(), app.payment.PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper(), userProfileRepositoryProvider.get(), bootstrapRepositoryProvider.get(), getSelectedProductActionProvider.get()), paymentMethodResultSourceProvider.get()));
    // Comes from SessionProvider's static call, not from this graph's providers.
    map.put(app.di3.RideScreenProvider.class, () -> app.di3.SessionProvider.provideSession());
    map.put(app.ride2.RideDetailsViewModel.class, () -> new app.ride2.RideDetailsViewModel(rideStoreProvider.get(), formatMoneyActionProvider.get(), app.payment.PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper()));
    // A method reference, so each request builds a new credits view model with its own side-effect
    // subject.
    map.put(app.credits.CreditPackagesViewModel.class, this::creditsViewModel);
    // The tip presenter builds its payment methods source from the cached options source, a new
    // repository adapter and a new preferred-method selector on each request.
    map.put(tipping.TipViewModel.class, () -> new tipping.TipPresenter(getFormatMoneyAction(), app.payment.PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper(), new tipping2.TippingLoaderImpl(getSelectedProductActionProvider.get(), new app.ride.creation.PaymentMethodsSource(getPaymentOptionsSource(), paymentMethodsSource(), getFindPreferredPaymentMethodAction())), new app.payment.DefaultPurchaseTipAction(passengerApiBundleProvider.get(), purchaseActionProvider.get())));
    return map;
  }

  /** The credits screen's view model; its knot and it share one side-effect subject. */
  private ViewModel creditsViewModel() {
    // Module and subject are created per call, so two credits view models never share side
    // effects.
    app.credits.CreditsModule module = new app.credits.CreditsModule();
    io.reactivex.rxjava3.subjects.Subject<app.credits.CreditsSideEffect> sideEffects = app.credits.ServiceFactory.provideService(module);
    // The loader reads the shared bootstrap and payment method repositories and the cached options
    // source.
    app.credits.load.DefaultLoadInitialCreditDataAction load = new app.credits.load.DefaultLoadInitialCreditDataAction(bootstrapRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), paymentOptionsSourceProvider.get());
    return app.credits.ControllerFactory.provideSession(getFormatMoneyAction(), app.payment.PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper(),
        app.credits.PresenterFactory.provideController(module, creditBalanceSourceProvider.get(), load, paymentMethodResultSourceProvider.get(), sideEffects), sideEffects);
  }

  /**
   * A field initializer, so it is set before the constructor body calls initialize(); its lambda
   * reads timeProvider only on its first get(), after initialize() has filled that field.
   */
  private final javax.inject.Provider<clock.TimeOffsetProvider> timeOffsetProvider = single(() -> new clockoffset.TimeOffsetProviderImpl(timeProvider.get()));

  /**
   * The drawer's payment entries. The enabled-type check is read when the menu loads; the discount texts come from
   * the account's PersonalDiscountMapper, which the menu reads as PersonalDiscountMapper2.
   */
  private payment.PaymentsSource paymentMenuItems() {
    // Built anew on each call, from the cached time formatter, clock and money formatter.
    account.manage.PersonalDiscountMapper mapper = new account.manage.DefaultPersonalDiscountMapper(timeFormatterProvider.get(), timeProvider.get(), formatMoneyActionProvider.get());
    // Adapts the account mapper by passing both calls straight through, with no change to inputs
    // or results.
    account.manage.PersonalDiscountMapper2 discounts = new account.manage.PersonalDiscountMapper2() {
      @Override
      public java.util.List<kotlin.Pair<text.TextRef, text.TextRef>> mapPersonalDiscounts(java.util.List<com.dormeria.lib.api.models.ApiPersonalDiscountResponse> personalDiscounts) {
        return mapper.mapPersonalDiscounts(personalDiscounts);
      }

      @Override
      public Optional<kotlin.Pair<text.TextRef, text.TextRef>> findPersonalDiscount(java.util.List<com.dormeria.lib.api.models.ApiPersonalDiscountResponse> personalDiscounts) {
        return mapper.findPersonalDiscount(personalDiscounts);
      }
    };
    // The type check is a lambda that calls getPaymentMethodValidator() on each check, which
    // builds a new IsPaymentMethodTypeEnabledAction over the cached bootstrap repository each
    // time.
    return new payment.DefaultGetPaymentMenuItemsAction(passengerApiBundleProvider.get(), bootstrapRepositoryProvider.get(), type -> getPaymentMethodValidator().verify(type), discounts, userProfileSourceProvider.get());
  }

  private static UnsupportedOperationException notWired(String what) {
    return new UnsupportedOperationException(what + " has no compiled implementation yet");
  }

  /**
   * Sets two fields on the activity from cached providers, so the activity gets the same drawer
   * repository that getDrawerRepository() and drawerRepository() return.
   */
  @Override
  public void inject(MainActivity activity) {
    activity.setDrawerRepository(drawerRepositoryProvider.get());
    activity.setTimeoutStrategy(timeoutStrategyProvider.get());
  }

  /**
   * Same cached factory as getScreenComponent().
   */
  @Override
  public ViewModelFactory viewModelFactory() {
    return screenComponentProvider.get();
  }

  /**
   * Read on each call, so it follows a locale change, while the money and time formatters keep the
   * locale they were built with.
   */
  @Override
  public java.util.Locale locale() {
    return java.util.Locale.getDefault();
  }

  @Override
  public PaymentLauncher getPaymentLauncher() {
    return paymentLauncherProvider.get();
  }

  /**
   * Delegates to getPassengerStore(), so both return one observer.
   */
  @Override
  public EldeZoObserver getEldeZoObserver() {
    return getPassengerStore();
  }

  /**
   * A new action per call over the cached bundle.
   */
  @Override
  public currentride.GetCurrentRideAction getGetCurrentRideAction() {
    return new currentride.DefaultGetCurrentRideAction(passengerApiBundle());
  }

  @Override
  public userdata.UserDataStateSource getUserDataStateSource() {
    return userDataStateSourceProvider.get();
  }

  /**
   * Delegates to getSettingsComponent(), which returns the cached logout notifier.
   */
  @Override
  public LogoutNotifierContract getLogoutNotifier() {
    return getSettingsComponent();
  }

  @Override
  public com.google.android.libraries.places.api.net.PlacesClient placesClient() {
    return placesClientProvider.get();
  }

  /**
   * getDrawerRepository and drawerRepository serve two interfaces with one instance.
   */
  @Override
  public DrawerRepository getDrawerRepository() {
    return drawerRepositoryProvider.get();
  }

  @Override
  public DrawerRepository drawerRepository() {
    return drawerRepositoryProvider.get();
  }

  /**
   * The location tracker, offered as a UserLocationProvider; the same instance
   * getLocationTracker() returns.
   */
  @Override
  public io.UserLocationProvider getStoreSource() {
    return locationTrackerProvider.get();
  }

  /**
   * suppressionFlowSource, rationalePermissionRequester and optionalLocationSource each forward to
   * another getter here and so return that getter's cached object.
   */
  @Override
  public SuppressionFlowSource suppressionFlowSource() {
    return getLocationPermissionAction();
  }

  @Override
  public RationalePermissionRequester rationalePermissionRequester() {
    return getFeatureFlags();
  }

  @Override
  public OptionalLocationSource optionalLocationSource() {
    return getLocationState();
  }

  @Override
  public passenger.options.UpdatePassengersOnRideAction updatePassengersOnRideAction() {
    return updatePassengersOnRideActionProvider.get();
  }

  @Override
  public ViewModelFactory getScreenComponent() {
    return screenComponentProvider.get();
  }

  @Override
  public Context getContext() {
    return appModule.getApplication();
  }

  @Override
  public Resources getResources() {
    return appModule.getApplication().getResources();
  }

  @Override
  public LocationRequest getLocationRequest() {
    return locationRequestProvider.get();
  }

  @Override
  public UserAuthStore getUserAuthStore() {
    return userAuthStoreProvider.get();
  }

  @Override
  public AddressFormatter getAddressFormatter() {
    return addressFormatterProvider.get();
  }

  @Override
  public SettingsClient getSettingsClient() {
    return settingsClientProvider.get();
  }

  @Override
  public TimeProvider getTimeProvider() {
    return timeProvider.get();
  }

  /**
   * The IO dispatcher, the same one the rationale flag reader runs on.
   */
  @Override
  public CoroutineDispatcher getDispatcher() {
    return Dispatchers.getIO();
  }

  @Override
  public TimeFormatter getTimeFormatter() {
    return timeFormatterProvider.get();
  }

  @Override
  public TimeFrameFormatter getTimeFrameFormatter() {
    return timeFrameFormatterProvider.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    return preferencesProvider.get();
  }

  /**
   * io(), computation() and the Android main thread serve as the io, background and default
   * schedulers; these are library-wide schedulers, not objects held by this graph.
   */
  @Override
  public Scheduler getIoScope() {
    return Schedulers.io();
  }

  @Override
  public Scheduler getBackgroundScope() {
    return Schedulers.computation();
  }

  @Override
  public Scheduler getDefaultScope() {
    return AndroidSchedulers.mainThread();
  }

  /**
   * A one-element set holding the default locale at call time.
   */
  @Override
  public Set<Locale> getSupportedLocales() {
    return Set.of(Locale.getDefault());
  }

  /**
   * Empty both when no auth is stored and when the stored auth has no user id; before login, for
   * example, the store returns null and this gives Optional.empty() without reading a user id.
   */
  @Override
  public Optional<String> getUserId() {
    UserAuth userAuth = userAuthStoreProvider.get().get();
    return userAuth == null ? Optional.empty() : Optional.ofNullable(userAuth.getUserId());
  }

  /**
   * Comes from the cached configuration, fixed at its first read.
   */
  @Override
  public String getApiBaseUrl() {
    return configurationProvider.get().provideBaseUrl();
  }

  @Override
  public Application getApplication() {
    return appModule.getApplication();
  }

  /**
   * getRepository and getUserProfileRepository hand out one repository.
   */
  @Override
  public UserProfileRepository2 getRepository() {
    return userProfileRepositoryProvider.get();
  }

  @Override
  public UserProfileRepository2 getUserProfileRepository() {
    return userProfileRepositoryProvider.get();
  }

  /**
   * getRideComponent, getPaymentComponent and getSettingsComponent hand out the session-ended
   * notifier, the session-started notifier and the logout notifier, in that order.
   */
  @Override
  public SessionEndedListenerSet getRideComponent() {
    return sessionEndedNotifierProvider.get();
  }

  @Override
  public SessionStartedListenerSet getPaymentComponent() {
    return sessionStartedNotifierProvider.get();
  }

  @Override
  public LogoutNotifierContract getSettingsComponent() {
    return logoutNotifierProvider.get();
  }

  @Override
  public FcmTokenLifecycle getLifecycle() {
    return fcmTokenLifecycleProvider.get();
  }

  @Override
  public SetSuppressionAction getSetSuppressionAction() {
    return setSuppressionActionProvider.get();
  }

  /**
   * getLocationRepository and getShouldSuppressRationale return the same flag reader.
   */
  @Override
  public ShouldSuppressRationale getLocationRepository() {
    return shouldSuppressRationaleProvider.get();
  }

  /**
   * getLocationPermissionAction, suppressionFlowSource() and getSuppressionFlowSource() all return
   * the one suppression flow source.
   */
  @Override
  public SuppressionFlowSource getLocationPermissionAction() {
    return suppressionFlowSourceProvider.get();
  }

  /**
   * getFeatureFlags and rationalePermissionRequester() return the one permission requester.
   */
  @Override
  public RationalePermissionRequester getFeatureFlags() {
    return rationalePermissionRequesterProvider.get();
  }

  /**
   * The same tracker that getStoreSource() returns and the optional location source wraps.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Same instance that optionalLocationSource() returns.
   */
  @Override
  public OptionalLocationSource getLocationState() {
    return optionalLocationSourceProvider.get();
  }

  /**
   * The updater kept for direct calls; the resume action runs the same one.
   */
  @Override
  public VoidAction getPermissionStore() {
    return permissionStoreProvider.get();
  }

  /**
   * getBookingFetcher and getPaymentMethodCreator return the same instance.
   */
  @Override
  public BookingFetcher getBookingFetcher() {
    return bookingFetcherProvider.get();
  }

  @Override
  public BookingStatusSource getBookingStatusSource() {
    return bookingStatusSourceProvider.get();
  }

  /**
   * The one result source shared with the add-payment-method, SEPA list and credits view models.
   */
  @Override
  public PaymentMethodResultSource getPaymentMethodResultSource() {
    return paymentMethodResultSourceProvider.get();
  }

  @Override
  public BrowserSwitchHandler getBrowserSwitchHandler() {
    return browserSwitchHandlerProvider.get();
  }

  @Override
  public PaymentMethodAction getPaymentMethodAction() {
    return paymentMethodActionProvider.get();
  }

  @Override
  public PaymentAuthenticator getPaymentAuthenticator() {
    return paymentAuthenticatorProvider.get();
  }

  /**
   * getPaymentMethodRemover and getCurrencyLookup return the same instance.
   */
  @Override
  public CurrencyLookup getPaymentMethodRemover() {
    return currencyLookupProvider.get();
  }

  @Override
  public PaymentMethodSelector getPaymentMethodSelector() {
    return paymentMethodSelectorProvider.get();
  }

  @Override
  public BookingFetcher getPaymentMethodCreator() {
    return bookingFetcherProvider.get();
  }

  @Override
  public StateSupplier getPaymentMethodsSource() {
    return paymentMethodsSourceProvider.get();
  }

  /**
   * A new adapter per call, each over the one payment method repository.
   */
  @Override
  public app.payment.PaymentMethodsSource paymentMethodsSource() {
    return new app.payment.PaymentMethodsRepositoryAdapter(paymentMethodRepositoryProvider.get());
  }

  @Override
  public Callback getPaymentMethodRefresher() {
    return paymentMethodRefresherProvider.get();
  }

  /**
   * The same setup action that the outstanding-money executor and the add-card view model hold.
   */
  @Override
  public SuspendAction getPaymentProviderSetup() {
    return paymentProviderSetupProvider.get();
  }

  /**
   * Built on every call; the drawer menu calls this for each type check.
   */
  @Override
  public PurchaseVerifier getPaymentMethodValidator() {
    return new app.payment.IsPaymentMethodTypeEnabledAction(bootstrapRepositoryProvider.get());
  }

  @Override
  public PurchasedCreditPackageFetcher getCreditBalanceSource() {
    return creditBalanceSourceProvider.get();
  }

  /**
   * The options source the credits loader and tip presenter read too.
   */
  @Override
  public PaymentMethodTypesProvider getPaymentOptionsSource() {
    return paymentOptionsSourceProvider.get();
  }

  /**
   * Cached, so every caller shares the one store the resetter captured.
   */
  @Override
  public PaymentMethodResetter getPaymentMethodResetter() {
    return paymentMethodResetterProvider.get();
  }

  @Override
  public PersonalDiscountFetcher getPersonalDiscountFetcher() {
    return personalDiscountFetcherProvider.get();
  }

  @Override
  public PaymentStatusPoller getPaymentStatusPoller() {
    throw notWired("PaymentStatusPoller");
  }

  @Override
  public PurchaseBookingExecutor getPurchaseBookingExecutor() {
    return purchaseBookingExecutorProvider.get();
  }

  @Override
  public PaymentCancellation getPaymentCancellation() {
    throw notWired("PaymentCancellation");
  }

  /**
   * The shared repository behind the payment fetchers, lookups, stream and cache clearer.
   */
  @Override
  public PaymentMethodRepository getPaymentMethodRepository() {
    return paymentMethodRepositoryProvider.get();
  }

  /**
   * A new selector and store per call, over the shared preferences the other payment method stores
   * use.
   */
  @Override
  public app.payment.PaymentMethodSelector2 getFindPreferredPaymentMethodAction() {
    return new app.payment.PreferredPaymentMethodSelector(new PaymentMethodStore.PaymentMethodStoreFactory().create(preferencesProvider.get()));
  }

  @Override
  public app.payment.ActionPerformer getPurchaseTicketingProductAction() {
    return purchaseTicketingProductActionProvider.get();
  }

  @Override
  public app.payment3.FormLoader getFormLoader() {
    return formLoaderProvider.get();
  }

  @Override
  public app.payment3.PayAccountSubmitter getPayAccountSubmitter() {
    return payAccountSubmitterProvider.get();
  }

  /**
   * The cached formatter the payment, credits and tip view models also use.
   */
  @Override
  public FormatMoneyAction getFormatMoneyAction() {
    return formatMoneyActionProvider.get();
  }

  @Override
  public ClientTokenProvider getClientTokenProvider() {
    return clientTokenProvider.get();
  }

  @Override
  public PaymentUrlSource getPaymentUrlSource() {
    return paymentUrlSourceProvider.get();
  }

  /**
   * Same instance as getPaymentMethodRefresher().
   */
  @Override
  public Callback getRefreshPaymentMethodsAction() {
    return paymentMethodRefresherProvider.get();
  }

  @Override
  public CurrencyLookup getCurrencyLookup() {
    return currencyLookupProvider.get();
  }

  /**
   * A new view model per call, built on the cached fetcher, bundle, launcher and setup action.
   */
  @Override
  public AddCardViewModel addCardViewModel() {
    return new AddCreditCardViewModel(new DefaultAddCreditCardActions(bookingFetcherProvider.get(), passengerApiBundleProvider.get(), paymentLauncherProvider.get()), paymentProviderSetupProvider.get());
  }

  /**
   * Writes the key that getSelectedProductAction and getAutoSelectAction read.
   */
  @Override
  public SelectedProductListener getSelectedProductIdStore() {
    return selectedProductIdStoreProvider.get();
  }

  @Override
  public GetSelectedProductAction getSelectedProductAction() {
    return getSelectedProductActionProvider.get();
  }

  @Override
  public GetAllProductsAction getAllProductsAction() {
    return getAllProductsActionProvider.get();
  }

  /**
   * Readers here see the channel ApiErrorInterceptor was built with.
   */
  @Override
  public MessageSource getMessageSource() {
    return messageChannelProvider.get();
  }

  /**
   * Wraps the shared relay anew on each call, but each wrapper reads the relay the bundle's
   * interceptor signals into.
   */
  @Override
  public TosNotAcceptedProvider getProvider() {
    return tosNotAcceptedModuleProvider.get().asProvider(tosNotAcceptedRelayProvider.get());
  }

  @Override
  public TrackingConfiguration getTrackingConfiguration() {
    return trackingConfigurationProvider.get();
  }

  /**
   * Its first call builds the tracking configuration and so the bootstrap and profile
   * repositories.
   */
  @Override
  public TrackingManager getTrackingManager() {
    return trackingManagerProvider.get();
  }

  /**
   * Returns the one cached function; calling it runs the permission updater again.
   */
  @Override
  public Function0<Unit> getResumeAction() {
    return resumeActionProvider.get();
  }

  @Override
  public ShouldShowFailedPaymentsPrimingAction getShouldShowFailedPaymentsPrimingAction() {
    return shouldShowFailedPaymentsPrimingActionProvider.get();
  }

  @Override
  public CheckPlayStoreForUpdateAction checkPlayStoreForUpdateAction() {
    return checkPlayStoreForUpdateActionProvider.get();
  }

  @Override
  public PotentialAppUpdateProvider potentialAppUpdateProvider() {
    return potentialAppUpdateProvider.get();
  }

  @Override
  public BootstrapRepository getBootstrapRepository() {
    return bootstrapRepositoryProvider.get();
  }

  /**
   * Its first call builds the passenger store and with it the database and an authenticator.
   */
  @Override
  public EldeZoNotifier getNotifier() {
    return eldeZoNotifierProvider.get();
  }

  /**
   * Its first call builds the auth store as well, since the logger tree is given it.
   */
  @Override
  public Logger.Sink getLoggerTree() {
    return loggerTreeProvider.get();
  }

  /**
   * Who hears of the messaging service's new tokens and messages: the backend's push registration
   * and the marketing manager.
   */
  @Override
  public Set<app.messaging.MessageListener> getMessageListeners() {
    // Two new listeners per call, around the cached push registration and marketing manager;
    // Set.of rejects them if either is null.
    return Set.of(new TokenStateModule().createTokenListener(pushRegistrationProvider.get()), marketingModuleProvider.get().createFirebaseTokenListener(marketingManagerProvider.get()));
  }

  @Override
  public StreamMarketingMessages getInboxMessagesAction() {
    return inboxMessagesActionProvider.get();
  }

  @Override
  public TagsUpdater getMarketingTokenAction() {
    return marketingTokenActionProvider.get();
  }

  /**
   * Wraps the cached streamer afresh on each call; it is the streamer the tracking service was
   * built with.
   */
  @Override
  public MessageCenterStreamer getMessageCenterStreamer() {
    return marketingModuleProvider.get().provideMessageCenterStreamer(messageCenterStreamerProvider.get());
  }

  @Override
  public ShouldShowMarketingPrimerAction getShouldShowMarketingPrimerAction() {
    return shouldShowMarketingPrimerActionProvider.get();
  }

  @Override
  public MarketingOptIn getMarketingStatusAction() {
    return marketingStatusActionProvider.get();
  }

  /**
   * A new factory per call.
   */
  @Override
  public FragmentFactory getNavigationResult() {
    return new app.navigation2.DestinationFragmentFactory();
  }

  /**
   * The hub instance; calling it first builds the logout notifier, the auth store and the four
   * error interceptors.
   */
  @Override
  public PassengerApiBundle passengerApiBundle() {
    return passengerApiBundleProvider.get();
  }

  /**
   * The notification manager seen as a sink; the same instance the main view model and the
   * notifier get.
   */
  @Override
  public NotificationSink notificationSink() {
    return notificationManagerProvider.get();
  }

  @Override
  public GetRideAction getRideAction() {
    return getRideActionProvider.get();
  }

  @Override
  public RideObserver getRideStore() {
    return rideStoreProvider.get();
  }

  @Override
  public SessionStore getSessionStore() {
    return sessionStoreProvider.get();
  }

  @Override
  public EldeZoObserver getPassengerStore() {
    return passengerStoreProvider.get();
  }

  @Override
  public UserProfileSource getUserProfileSource() {
    return userProfileSourceProvider.get();
  }

  @Override
  public BootstrapAction bootstrapAction() {
    return bootstrapActionProvider.get();
  }

  /**
   * Takes the host of the configured app link; Uri.getHost() is null when the link has no
   * authority, such as a bare path, and that null goes into AppEnvironment as is.
   */
  @Override
  public app.environment.AppEnvironment getAppEnvironment() {
    return new app.environment.AppEnvironment(android.net.Uri.parse(localeModule.getConfiguration().appLink().url()).getHost());
  }

  /**
   * A new picker per call, reading and writing "selectedProductId" like the cached store.
   */
  @Override
  public app.products.select.AutoSelectAction getAutoSelectAction() {
    return new productpicker.ProductPickerModule().createProductPicker(getAllProductsActionProvider.get(), new SharedPreferenceSource<String>(preferencesProvider.get(), "selectedProductId"), selectedProductIdStoreProvider.get());
  }

  @Override
  public ShouldSuppressRationale getShouldSuppressRationale() {
    return shouldSuppressRationaleProvider.get();
  }

  @Override
  public SuppressionFlowSource getSuppressionFlowSource() {
    return suppressionFlowSourceProvider.get();
  }

  /**
   * A new preference object per call, over the shared preferences and the auth store.
   */
  @Override
  public app.preferences.Preference<Boolean> getDidShowOnboarding() {
    return new onboarding.OnboardingPreferences().didShowOnboardingPreference(preferencesProvider.get(), userAuthStoreProvider.get());
  }

  /**
   * A new action per call over the bootstrap and profile repositories.
   */
  @Override
  public missingemail.TermsUseCase getTermsUseCase() {
    return new missingemail.UserHasMissingEmailAction(bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }

  /**
   * One setter per module; build() fails when one was not given.
   */
  public static final class Builder {
    private ApplicationModule appModule;

    private StorageModule storageModule;

    private LocaleModule localeModule;

    private FirebaseAuthenticatorFactory networkModule;

    private RemoteConfigModule remoteConfigModule;

    private PlatformModule platformModule;

    private SessionModule sessionModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * A null fails at once with a NullPointerException; setting a module twice keeps the later
     * one.
     */
    public Builder appModule(ApplicationModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = dagger.internal.Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder localeModule(LocaleModule localeModule) {
      this.localeModule = dagger.internal.Preconditions.checkNotNull(localeModule);
      return this;
    }

    public Builder networkModule(FirebaseAuthenticatorFactory networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = dagger.internal.Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }

    public Builder platformModule(PlatformModule platformModule) {
      this.platformModule = dagger.internal.Preconditions.checkNotNull(platformModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = dagger.internal.Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = dagger.internal.Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public AppComponent2 build() {
      // The checks run in declaration order, and the first unset module stops build() with an
      // IllegalStateException naming its class.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, ApplicationModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(localeModule, LocaleModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(networkModule, FirebaseAuthenticatorFactory.class);
      dagger.internal.Preconditions.checkBuilderRequirement(remoteConfigModule, RemoteConfigModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(platformModule, PlatformModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(sessionModule, SessionModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      // Passes the modules in the constructor's own order; the constructor then installs the
      // providers.
      return new AppComponent2(appModule, storageModule, localeModule, networkModule, remoteConfigModule, platformModule, sessionModule, analyticsModule);
    }
  }
}
