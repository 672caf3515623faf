/*
 * Assembles the ride session object graph: a Builder collects the required modules and parent
 * components, and build() creates ComponentImpl, whose initialize wires every provider once.
 * Providers wrapped in DoubleCheck create their value on the first get() and return it for the
 * life of the component. The nested Supplier classes and bare factories instead query their source
 * again each time. Fourteen feature providers are gathered into a set that, together with the
 * relay, knot, tracker and formatting helpers, feeds ControllerProvider. The three RideSession
 * accessors return ride mode, ride id and the memoized screen model, each resolved lazily on its
 * first call.
 */
package app.di3;

import android.content.res.Resources;

import app.bootstrap.AppDependencies;

import app.payment.FormatMoneyAction;
import app.payment.PaymentComponent;
import app.payment.PaymentMethodMapperSource;
import app.payment.PaymentMethodSelector2;
import app.payment.PaymentMethodTypesProvider;
import app.payment.PaymentMethodsSource;

import app.products.GetAllProductsAction;
import app.products.GetAllProductsProvider;
import app.products.ProductsModule;

import address.AddressFormatter;

import drawer.DrawerRepository;
import drawer.SchedulerModule;

import ride.observer.AppGraph;

import feature.Feature;

import app.ride.creation.PaymentMethodsSourceFactory;

import bootstrap.BootstrapRepository;
import data.DataComponent;

import observer.RideObserver;

import io.Observing;
import io.TipPromptEffects;
import io.UserLocationProvider;
import io.UserPositionFeature;
import io.NavigationKnot;
import io.NavigationKnotFactory;
import io.RideSignalEffects;
import io.RideResponseDelegate;
import io.RideResponseDelegateFactory;
import io.VehiclePositionDelegate;
import io.ConnectionSourceFactory;
import io.SessionSourceFactory;
import io.TokenSourceFactory;
import io.TokenInterceptorFactory;
import io.HeaderInterceptorFactory;
import io.TimeoutInterceptorFactory;
import io.CompressionInterceptorFactory;
import io.CookieInterceptorFactory;
import io.UserAgentInterceptorFactory;
import io.ErrorInterceptorFactory;
import io.LoggingInterceptorFactory;
import io.ResponseCacheFactory;

import session.SessionStore;

import store.StoreModule;

import ride.RideEvent;
import ride.RideLifecycle;
import ride.RideUpdate;

import com.jakewharton.rxrelay3.PublishRelay;

import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;

import clock.TimeProvider;

import java.util.Set;

/**
 * The only entry point: ComponentImpl and the Builder constructor are private, so callers must go
 * through builder().
 */
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one provider field per binding. All of them are assigned in initialize and never
   * reassigned, so the graph is fixed once the constructor returns.
   */
  private static final class ComponentImpl implements RideSession {
    private final ComponentImpl self = this;

    /**
     * Memoized around NameProvider, so getRideId, the response delegate and the token factory all
     * see the string that RideStore returned on the first call.
     */
    private javax.inject.Provider<String> appIdSource;

    /**
     * Memoized lifecycle. It is both returned by getRideMode and fed into ClientFactory, so the
     * knot is built with the same instance.
     */
    private javax.inject.Provider<RideLifecycle> envConfigSource;

    /**
     * One memoized relay, shared by tokenStore, connectionSource and the screen model, so all
     * three work with a single PublishRelay and its subscribers.
     */
    private javax.inject.Provider<PublishRelay<RideEvent>> channelSource;

    /**
     * Unscoped, so each read calls dataComponent again; requestSource receives this provider
     * directly as well as through mapperSource.
     */
    private javax.inject.Provider<BootstrapRepository> serviceSource;

    private javax.inject.Provider<GetAllProductsAction> mapperSource;

    private javax.inject.Provider<RideObserver> helperSource;

    /**
     * Unscoped TimeProvider used both by requestSource and, through ControllerProvider, by the
     * screen model.
     */
    private javax.inject.Provider<TimeProvider> repositorySource;

    private javax.inject.Provider<RideResponseDelegate> requestSource;

    /**
     * Each Feature field wraps a concrete factory in its own DoubleCheck, cast raw so the typed
     * factory can be stored as Provider<Feature<RideUpdate>>. Its instance is created the first
     * time the feature set is resolved.
     */
    private javax.inject.Provider<Feature<RideUpdate>> loggerInterceptor;

    private javax.inject.Provider<NavigationKnot> tokenStore;

    private javax.inject.Provider<Feature<RideUpdate>> sessionInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> headerInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> timeoutInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> compressionInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> cookieInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> userAgentInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> errorInterceptor;

    private javax.inject.Provider<RideSignalEffects> connectionSource;

    private javax.inject.Provider<Feature<RideUpdate>> dispatchInterceptor;

    private javax.inject.Provider<UserLocationProvider> storeSource;

    private javax.inject.Provider<UserPositionFeature> sessionSource;

    private javax.inject.Provider<Feature<RideUpdate>> routingInterceptor;

    private javax.inject.Provider<SessionStore> managerSource;

    private javax.inject.Provider<VehiclePositionDelegate> tokenSource;

    private javax.inject.Provider<Feature<RideUpdate>> recordInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> tokenInterceptor;

    private javax.inject.Provider<PaymentMethodTypesProvider> configSource;

    private javax.inject.Provider<PaymentMethodsSource> settingsSource;

    private javax.inject.Provider<PaymentMethodSelector2> prefsSource;

    private javax.inject.Provider<app.ride.creation.PaymentMethodsSource> callAdapterFactory;

    /**
     * Memoized knot. responseCache and the screen model both receive this provider, so both see
     * one knot per component.
     */
    private javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier;

    private javax.inject.Provider<TipPromptEffects> responseCache;

    private javax.inject.Provider<Feature<RideUpdate>> loggingInterceptor;

    private javax.inject.Provider<Feature<RideUpdate>> cachingInterceptor;

    /**
     * Each get builds a fresh set by calling all member providers, and a null contribution fails
     * with a NullPointerException. Because every member is memoized, repeated sets hold the same
     * instances.
     */
    private javax.inject.Provider<Set<Feature<RideUpdate>>> interceptorSet;

    private javax.inject.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource;

    /**
     * Wraps the same responseCache factory as cachingInterceptor, but in a separate DoubleCheck,
     * so the two caches are independent and each calls responseCache on its own first read.
     */
    private javax.inject.Provider<Observing> dispatcherSource;

    private javax.inject.Provider<Resources> resourcesSource;

    private javax.inject.Provider<TimeFormatter> environmentSource;

    private javax.inject.Provider<TimeFrameFormatter> policySource;

    private javax.inject.Provider<AddressFormatter> analyticsSource;

    private javax.inject.Provider<FormatMoneyAction> deviceSource;

    private javax.inject.Provider<PaymentMethodMapperSource> paymentMethodMapperSourceProvider;

    private javax.inject.Provider<DrawerRepository> schedulerSource;

    /**
     * Unscoped: each get builds a new RideScreenModelImpl and resolves its dependencies again.
     */
    private javax.inject.Provider<RideScreenModelImpl> viewModelSource;

    /**
     * Memoizes viewModelSource, so getScreenModel returns one model for the life of this
     * component.
     */
    private javax.inject.Provider<RideScreenModel> coordinatorSource;

    /**
     * All wiring happens in initialize before the constructor returns. No provider is called yet,
     * so no dependency is created here.
     */
    private ComponentImpl(RideStore appModule, ProductsModule utilsModule, AppDependencies coreComponent, DataComponent dataComponent, AppGraph sessionComponent, PaymentComponent viewComponent, StoreModule storeModule, SchedulerModule schedulerModule) {

      initialize(appModule, utilsModule, coreComponent, dataComponent, sessionComponent, viewComponent, storeModule, schedulerModule);

    }

    /**
     * Statements run in dependency order: each create or DoubleCheck call captures the provider
     * fields as they are at that moment, so moving a line above the assignment of a field it reads
     * would pass null instead of a provider. Unchecked warnings are suppressed because of the raw
     * Provider casts.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RideStore appModule, final ProductsModule utilsModule, final AppDependencies coreComponent, final DataComponent dataComponent, final AppGraph sessionComponent, final PaymentComponent viewComponent, final StoreModule storeModule, final SchedulerModule schedulerModule) {
      this.appIdSource = dagger.internal.DoubleCheck.provider(NameProvider.create(appModule));
      this.envConfigSource = dagger.internal.DoubleCheck.provider(EnvironmentProvider.create(appModule));
      // Must be assigned here, before tokenStore and connectionSource capture it.
      this.channelSource = dagger.internal.DoubleCheck.provider(ChannelProvider.create(appModule));
      // tokenStore stays unwrapped. Only its DoubleCheck.provider result enters the feature set, as
      // sessionInterceptor.
      this.tokenStore = NavigationKnotFactory.create(channelSource);
      this.sessionInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) tokenStore);
      // These six features take no inputs from the graph; each is memoized on its own.
      this.headerInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) HeaderInterceptorFactory.create());
      this.timeoutInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) TimeoutInterceptorFactory.create());
      this.compressionInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) CompressionInterceptorFactory.create());
      this.cookieInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) CookieInterceptorFactory.create());
      this.userAgentInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) UserAgentInterceptorFactory.create());
      this.errorInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) ErrorInterceptorFactory.create());
      // The suppliers starting here feed requestSource, which needs the data, products, ride
      // observer and time providers plus appIdSource.
      this.serviceSource = new BootstrapRepositorySupplier(dataComponent);
      this.mapperSource = GetAllProductsProvider.create(utilsModule, serviceSource);
      this.helperSource = new RideObserverSupplier(sessionComponent);
      this.repositorySource = new TimeProviderSupplier(coreComponent);
      // Takes five providers; nothing is resolved until loggerInterceptor is first read.
      this.requestSource = RideResponseDelegateFactory.create(serviceSource, mapperSource, appIdSource, helperSource, repositorySource);
      this.loggerInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) requestSource);
      this.connectionSource = ConnectionSourceFactory.create(channelSource);
      this.dispatchInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) connectionSource);
      this.storeSource = new StoreSourceSupplier(storeModule);
      this.sessionSource = SessionSourceFactory.create(storeSource);
      this.routingInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) sessionSource);
      this.managerSource = new SessionStoreSupplier(sessionComponent);
      // Combines the memoized ride id with the session store supplier.
      this.tokenSource = TokenSourceFactory.create(appIdSource, managerSource);
      this.recordInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) tokenSource);
      this.tokenInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) TokenInterceptorFactory.create());
      this.configSource = new PaymentMethodTypesSupplier(viewComponent);
      this.settingsSource = new PaymentMethodsSourceSupplier(viewComponent);
      this.prefsSource = new PaymentMethodSelectorSupplier(viewComponent);
      // Combines the three payment suppliers assigned just above, which must exist before this
      // call.
      this.callAdapterFactory = PaymentMethodsSourceFactory.create(configSource, settingsSource, prefsSource);
      // Memoized knot built from appModule and the memoized lifecycle; it is assigned before
      // responseCache, which captures it.
      this.clientSupplier = dagger.internal.DoubleCheck.provider(ClientFactory.create(appModule, envConfigSource));
      // responseCache itself is unscoped; only the DoubleCheck wrappers around it cache anything.
      this.responseCache = ResponseCacheFactory.create((javax.inject.Provider) callAdapterFactory, clientSupplier);
      this.cachingInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) responseCache);
      this.loggingInterceptor = dagger.internal.DoubleCheck.provider((javax.inject.Provider) LoggingInterceptorFactory.create());
      // Set of the features the screen model runs with, 14 providers and no collections.
      this.interceptorSet = dagger.internal.SetFactory.<Feature<RideUpdate>>builder(14, 0).addProvider(sessionInterceptor).addProvider(headerInterceptor).addProvider(timeoutInterceptor).addProvider(compressionInterceptor).addProvider(cookieInterceptor).addProvider(userAgentInterceptor).addProvider(errorInterceptor).addProvider(loggerInterceptor).addProvider(dispatchInterceptor).addProvider(routingInterceptor).addProvider(recordInterceptor).addProvider(tokenInterceptor).addProvider(cachingInterceptor).addProvider(loggingInterceptor).build();
      // trackerSource and the suppliers below are not features; they go straight into
      // ControllerProvider.
      this.trackerSource = dagger.internal.DoubleCheck.provider(TrackerProvider.create(appModule));
      this.dispatcherSource = dagger.internal.DoubleCheck.provider((javax.inject.Provider) responseCache);
      // These four suppliers query coreComponent again on each get, as repositorySource does.
      this.resourcesSource = new ResourcesSupplier(coreComponent);
      this.environmentSource = new TimeFormatterSupplier(coreComponent);
      this.policySource = new TimeFrameFormatterSupplier(coreComponent);
      this.analyticsSource = new AddressFormatterSupplier(coreComponent);
      this.deviceSource = new FormatMoneyActionSupplier(viewComponent);
      this.paymentMethodMapperSourceProvider = new PaymentMethodMapperSourceSupplier(viewComponent);
      this.schedulerSource = new DrawerRepositorySupplier(schedulerModule);
      // Thirteen providers in ControllerProvider's parameter order; interceptorSet hands the model
      // the whole feature set rather than single features.
      this.viewModelSource = ControllerProvider.create(interceptorSet, trackerSource, dispatcherSource, clientSupplier, channelSource, resourcesSource, environmentSource, policySource, analyticsSource, deviceSource, paymentMethodMapperSourceProvider, repositorySource, schedulerSource);
      // The raw cast lets the RideScreenModelImpl provider be stored as Provider<RideScreenModel>.
      this.coordinatorSource = dagger.internal.DoubleCheck.provider((javax.inject.Provider) viewModelSource);
    }

    @Override
    public RideLifecycle getRideMode() {
      return envConfigSource.get();
    }

    @Override
    public String getRideId() {
      return appIdSource.get();
    }

    @Override
    public RideScreenModel getScreenModel() {
      return coordinatorSource.get();
    }

    /**
     * Reads dataComponent.getBootstrapRepository() on every get(), then passes it through
     * Preconditions.checkNotNullFromComponent. serviceSource and mapperSource both rely on it.
     */
    private static final class BootstrapRepositorySupplier implements javax.inject.Provider<BootstrapRepository> {
      private final DataComponent dataComponent;

      BootstrapRepositorySupplier(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public BootstrapRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.getBootstrapRepository());
      }
    }

    /**
     * Reads appGraph.getRideStore() on each get; a null result throws a NullPointerException
     * instead of reaching the response delegate.
     */
    private static final class RideObserverSupplier implements javax.inject.Provider<RideObserver> {
      private final AppGraph appGraph;

      RideObserverSupplier(AppGraph appGraph) {
        this.appGraph = appGraph;
      }

      @Override
      public RideObserver get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appGraph.getRideStore());
      }
    }

    /**
     * Shared by requestSource and the screen model; it queries coreComponent each time.
     */
    private static final class TimeProviderSupplier implements javax.inject.Provider<TimeProvider> {
      private final AppDependencies appDependencies;

      TimeProviderSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public TimeProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getTimeProvider());
      }
    }

    /**
     * Feeds SessionSourceFactory; unscoped, so storeModule is asked again on every get.
     */
    private static final class StoreSourceSupplier implements javax.inject.Provider<UserLocationProvider> {
      private final StoreModule storeModule;

      StoreSourceSupplier(StoreModule storeModule) {
        this.storeModule = storeModule;
      }

      @Override
      public UserLocationProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(storeModule.getStoreSource());
      }
    }

    /**
     * Reads appGraph.getSessionStore(); only tokenSource consumes it.
     */
    private static final class SessionStoreSupplier implements javax.inject.Provider<SessionStore> {
      private final AppGraph appGraph;

      SessionStoreSupplier(AppGraph appGraph) {
        this.appGraph = appGraph;
      }

      @Override
      public SessionStore get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appGraph.getSessionStore());
      }
    }

    /**
     * This supplier and the next two each query viewComponent on every get, and
     * PaymentMethodsSourceFactory combines them.
     */
    private static final class PaymentMethodTypesSupplier implements javax.inject.Provider<PaymentMethodTypesProvider> {
      private final PaymentComponent paymentComponent;

      PaymentMethodTypesSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodTypesProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodTypesProvider());
      }
    }

    private static final class PaymentMethodsSourceSupplier implements javax.inject.Provider<PaymentMethodsSource> {
      private final PaymentComponent paymentComponent;

      PaymentMethodsSourceSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodsSource get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(paymentComponent.paymentMethodsSource());
      }
    }

    /**
     * Maps getFindPreferredPaymentMethodAction() to the PaymentMethodSelector2 binding.
     */
    private static final class PaymentMethodSelectorSupplier implements javax.inject.Provider<PaymentMethodSelector2> {
      private final PaymentComponent paymentComponent;

      PaymentMethodSelectorSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodSelector2 get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(paymentComponent.getFindPreferredPaymentMethodAction());
      }
    }

    /**
     * Resources come from coreComponent rather than from a module here; a null result throws a
     * NullPointerException.
     */
    private static final class ResourcesSupplier implements javax.inject.Provider<Resources> {
      private final AppDependencies appDependencies;

      ResourcesSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public Resources get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getResources());
      }
    }

    private static final class TimeFormatterSupplier implements javax.inject.Provider<TimeFormatter> {
      private final AppDependencies appDependencies;

      TimeFormatterSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public TimeFormatter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getTimeFormatter());
      }
    }

    private static final class TimeFrameFormatterSupplier implements javax.inject.Provider<TimeFrameFormatter> {
      private final AppDependencies appDependencies;

      TimeFrameFormatterSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public TimeFrameFormatter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getTimeFrameFormatter());
      }
    }

    private static final class AddressFormatterSupplier implements javax.inject.Provider<AddressFormatter> {
      private final AppDependencies appDependencies;

      AddressFormatterSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public AddressFormatter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appDependencies.getAddressFormatter());
      }
    }

    /**
     * FormatMoneyAction and the mapper source below come from viewComponent and go only to the
     * screen model.
     */
    private static final class FormatMoneyActionSupplier implements javax.inject.Provider<FormatMoneyAction> {
      private final PaymentComponent paymentComponent;

      FormatMoneyActionSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public FormatMoneyAction get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(paymentComponent.getFormatMoneyAction());
      }
    }

    private static final class PaymentMethodMapperSourceSupplier implements javax.inject.Provider<PaymentMethodMapperSource> {
      private final PaymentComponent paymentComponent;

      PaymentMethodMapperSourceSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodMapperSource get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodMapperSource());
      }
    }

    /**
     * The sole source of DrawerRepository; it reaches the screen model through schedulerSource.
     */
    private static final class DrawerRepositorySupplier implements javax.inject.Provider<DrawerRepository> {
      private final SchedulerModule schedulerModule;

      DrawerRepositorySupplier(SchedulerModule schedulerModule) {
        this.schedulerModule = schedulerModule;
      }

      @Override
      public DrawerRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(schedulerModule.getDrawerRepository());
      }
    }
  }

  /**
   * Collects the seven required dependencies. Each setter rejects null at once with a
   * NullPointerException, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private RideStore appModule;

    /**
     * No setter exists for this field, so build fills it with a new ProductsModule.
     */
    private ProductsModule utilsModule;

    private AppDependencies coreComponent;

    private DataComponent dataComponent;

    private AppGraph sessionComponent;

    private PaymentComponent viewComponent;

    private StoreModule storeModule;

    private SchedulerModule schedulerModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    public Builder appModule(RideStore appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder coreComponent(AppDependencies coreComponent) {
      this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = dagger.internal.Preconditions.checkNotNull(dataComponent);
      return this;
    }

    public Builder sessionComponent(AppGraph sessionComponent) {
      this.sessionComponent = dagger.internal.Preconditions.checkNotNull(sessionComponent);
      return this;
    }

    public Builder viewComponent(PaymentComponent viewComponent) {
      this.viewComponent = dagger.internal.Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = dagger.internal.Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = dagger.internal.Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    /**
     * Each required part goes through Preconditions.checkBuilderRequirement with its class before ComponentImpl is built, so no
     * wiring starts until all seven have been passed.
     */
    public RideSession build() {
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, RideStore.class);
      // Defaults the products module, since it has no builder setter.
      if (utilsModule == null) {
        this.utilsModule = new ProductsModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, AppDependencies.class);
      dagger.internal.Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(sessionComponent, AppGraph.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewComponent, PaymentComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(storeModule, StoreModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(schedulerModule, SchedulerModule.class);
      // A Builder can be built again: each build creates a separate ComponentImpl with its own
      // memoized instances, while the ProductsModule created on the first build is reused.
      return new ComponentImpl(appModule, utilsModule, coreComponent, dataComponent, sessionComponent, viewComponent, storeModule, schedulerModule);
    }
  }
}
