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

import bundle.PaymentMethodsBundle;
import bundle.PaymentMethodsBundles;

import data.BootstrapRepository;
import data.DataComponent;

import observer.RideObserver;

import io.Observing;
import io.TipPromptEffects;
import io.UserLocationProvider;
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
import store.StoreSource;

import ride.RideEvent;
import ride.RideLifecycle;
import ride.RideUpdate;

import relay.ActionRelay;

import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;

import clock.TimeProvider;

import java.util.Set;

/**
 * Assembles a RideSession from eight modules and components. builder() is the only way in, since
 * the Builder constructor is private.
 */
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one provider per dependency, all assigned once in initialize. The three RideSession
   * accessors only call get() on them.
   */
  private static final class ComponentImpl implements RideSession {
    private final ComponentImpl self = this;

    private ty.a_2<String> appIdSource;

    private ty.a_2<RideLifecycle> envConfigSource;

    private ty.a_2<ActionRelay<RideEvent>> channelSource;

    private ty.a_2<BootstrapRepository> serviceSource;

    private ty.a_2<GetAllProductsAction> mapperSource;

    private ty.a_2<RideObserver> helperSource;

    private ty.a_2<TimeProvider> repositorySource;

    private ty.a_2<RideResponseDelegate> requestSource;

    private ty.a_2<Feature<RideUpdate>> loggerInterceptor;

    private ty.a_2<NavigationKnot> tokenStore;

    private ty.a_2<Feature<RideUpdate>> sessionInterceptor;

    private ty.a_2<Feature<RideUpdate>> headerInterceptor;

    private ty.a_2<Feature<RideUpdate>> timeoutInterceptor;

    private ty.a_2<Feature<RideUpdate>> compressionInterceptor;

    private ty.a_2<Feature<RideUpdate>> cookieInterceptor;

    private ty.a_2<Feature<RideUpdate>> userAgentInterceptor;

    private ty.a_2<Feature<RideUpdate>> errorInterceptor;

    private ty.a_2<RideSignalEffects> connectionSource;

    private ty.a_2<Feature<RideUpdate>> dispatchInterceptor;

    private ty.a_2<StoreSource> storeSource;

    private ty.a_2<UserLocationProvider> sessionSource;

    private ty.a_2<Feature<RideUpdate>> routingInterceptor;

    private ty.a_2<SessionStore> managerSource;

    private ty.a_2<VehiclePositionDelegate> tokenSource;

    private ty.a_2<Feature<RideUpdate>> recordInterceptor;

    private ty.a_2<Feature<RideUpdate>> tokenInterceptor;

    private ty.a_2<PaymentMethodTypesProvider> configSource;

    private ty.a_2<PaymentMethodsSource> settingsSource;

    private ty.a_2<PaymentMethodSelector2> prefsSource;

    private ty.a_2<PaymentMethodsBundle> callAdapterFactory;

    private ty.a_2<de.halfbit.knot3.CompositeKnot<RideUpdate>> clientSupplier;

    private ty.a_2<TipPromptEffects> responseCache;

    private ty.a_2<Feature<RideUpdate>> loggingInterceptor;

    private ty.a_2<Feature<RideUpdate>> cachingInterceptor;

    private ty.a_2<Set<Feature<RideUpdate>>> interceptorSet;

    private ty.a_2<io.reactivex.rxjava3.disposables.CompositeDisposable> trackerSource;

    private ty.a_2<Observing> dispatcherSource;

    private ty.a_2<Resources> resourcesSource;

    private ty.a_2<TimeFormatter> environmentSource;

    private ty.a_2<TimeFrameFormatter> policySource;

    private ty.a_2<AddressFormatter> analyticsSource;

    private ty.a_2<FormatMoneyAction> deviceSource;

    private ty.a_2<PaymentMethodMapperSource> paymentMethodMapperSourceProvider;

    private ty.a_2<DrawerRepository> schedulerSource;

    private ty.a_2<RideScreenModelImpl> viewModelSource;

    private ty.a_2<RideScreenModel> coordinatorSource;

    /**
     * All wiring happens in initialize, so every provider field is set before the constructor
     * returns and before any accessor can run.
     */
    private ComponentImpl(RideStore appModule, ProductsModule utilsModule, AppDependencies coreComponent, DataComponent dataComponent, AppGraph sessionComponent, PaymentComponent viewComponent, StoreModule storeModule, SchedulerModule schedulerModule) {

      initialize(appModule, utilsModule, coreComponent, dataComponent, sessionComponent, viewComponent, storeModule, schedulerModule);

    }

    /**
     * Statement order is dependency order. Each factory receives a field's current value, so a
     * provider must be assigned before any line that passes it on. Moving a line above its inputs
     * would pass null. The unchecked suppression covers the raw cast on the responseCache line.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RideStore appModule, final ProductsModule utilsModule, final AppDependencies coreComponent, final DataComponent dataComponent, final AppGraph sessionComponent, final PaymentComponent viewComponent, final StoreModule storeModule, final SchedulerModule schedulerModule) {
      // These three come first because later lines hand them to several factories. appIdSource
      // goes to requestSource and tokenSource, and channelSource goes to tokenStore,
      // connectionSource and the screen model.
      this.appIdSource = nx.d_2.b(NameProvider.create(appModule));
      this.envConfigSource = nx.d_2.b(EnvironmentProvider.create(appModule));
      this.channelSource = nx.d_2.b(ChannelProvider.create(appModule));
      // tokenStore stays unwrapped. Only its nx.d_2.b result enters the feature set, as
      // sessionInterceptor.
      this.tokenStore = NavigationKnotFactory.create(channelSource);
      this.sessionInterceptor = nx.d_2.b(tokenStore);
      this.headerInterceptor = nx.d_2.b(HeaderInterceptorFactory.create());
      this.timeoutInterceptor = nx.d_2.b(TimeoutInterceptorFactory.create());
      this.compressionInterceptor = nx.d_2.b(CompressionInterceptorFactory.create());
      this.cookieInterceptor = nx.d_2.b(CookieInterceptorFactory.create());
      this.userAgentInterceptor = nx.d_2.b(UserAgentInterceptorFactory.create());
      this.errorInterceptor = nx.d_2.b(ErrorInterceptorFactory.create());
      // The Supplier classes read their component when get() runs, not here, so building them
      // calls no component methods.
      this.serviceSource = new BootstrapRepositorySupplier(dataComponent);
      this.mapperSource = GetAllProductsProvider.create(utilsModule, serviceSource);
      this.helperSource = new RideObserverSupplier(sessionComponent);
      this.repositorySource = new TimeProviderSupplier(coreComponent);
      // Needs serviceSource, mapperSource, appIdSource, helperSource and repositorySource already
      // assigned. serviceSource also feeds mapperSource.
      this.requestSource = RideResponseDelegateFactory.create(serviceSource, mapperSource, appIdSource, helperSource, repositorySource);
      this.loggerInterceptor = nx.d_2.b(requestSource);
      this.connectionSource = ConnectionSourceFactory.create(channelSource);
      this.dispatchInterceptor = nx.d_2.b(connectionSource);
      this.storeSource = new StoreSourceSupplier(storeModule);
      this.sessionSource = SessionSourceFactory.create(storeSource);
      this.routingInterceptor = nx.d_2.b(sessionSource);
      this.managerSource = new SessionStoreSupplier(sessionComponent);
      this.tokenSource = TokenSourceFactory.create(appIdSource, managerSource);
      this.recordInterceptor = nx.d_2.b(tokenSource);
      this.tokenInterceptor = nx.d_2.b(TokenInterceptorFactory.create());
      // The three payment suppliers all read viewComponent and must precede callAdapterFactory,
      // which takes all three.
      this.configSource = new PaymentMethodTypesSupplier(viewComponent);
      this.settingsSource = new PaymentMethodsSourceSupplier(viewComponent);
      this.prefsSource = new PaymentMethodSelectorSupplier(viewComponent);
      this.callAdapterFactory = PaymentMethodsBundles.create(configSource, settingsSource, prefsSource);
      // Built from appModule and the same envConfigSource that getRideMode reads. It goes both to
      // responseCache and to the screen model.
      this.clientSupplier = nx.d_2.b(ClientFactory.create(appModule, envConfigSource));
      // The raw cast drops the generic type of callAdapterFactory for this call. The resulting
      // unchecked warning is the one suppressed on initialize.
      this.responseCache = ResponseCacheFactory.create((ty.a_2) callAdapterFactory, clientSupplier);
      // responseCache is wrapped twice, here for the feature set and below as dispatcherSource for
      // the Observing input. The two wrappers are distinct objects.
      this.cachingInterceptor = nx.d_2.b(responseCache);
      // Built from a no-argument factory, so its only ordering constraint is coming before the
      // set.
      this.loggingInterceptor = nx.d_2.b(LoggingInterceptorFactory.create());
      // Set of the features the screen model runs with, 14 providers and no collections.
      this.interceptorSet = nx.k_2.<Feature<RideUpdate>>a(14, 0).a(sessionInterceptor).a(headerInterceptor).a(timeoutInterceptor).a(compressionInterceptor).a(cookieInterceptor).a(userAgentInterceptor).a(errorInterceptor).a(loggerInterceptor).a(dispatchInterceptor).a(routingInterceptor).a(recordInterceptor).a(tokenInterceptor).a(cachingInterceptor).a(loggingInterceptor).b();
      // trackerSource, dispatcherSource and the suppliers that follow feed only viewModelSource,
      // so all must be assigned before ControllerProvider.create.
      this.trackerSource = nx.d_2.b(TrackerProvider.create(appModule));
      this.dispatcherSource = nx.d_2.b(responseCache);
      this.resourcesSource = new ResourcesSupplier(coreComponent);
      this.environmentSource = new TimeFormatterSupplier(coreComponent);
      this.policySource = new TimeFrameFormatterSupplier(coreComponent);
      this.analyticsSource = new AddressFormatterSupplier(coreComponent);
      this.deviceSource = new FormatMoneyActionSupplier(viewComponent);
      this.paymentMethodMapperSourceProvider = new PaymentMethodMapperSourceSupplier(viewComponent);
      this.schedulerSource = new DrawerRepositorySupplier(schedulerModule);
      // Arguments are positional and must follow ControllerProvider's parameter order.
      // paymentMethodMapperSourceProvider fills the networkSource slot. repositorySource is the
      // same provider given to requestSource.
      this.viewModelSource = ControllerProvider.create(interceptorSet, trackerSource, dispatcherSource, clientSupplier, channelSource, resourcesSource, environmentSource, policySource, analyticsSource, deviceSource, paymentMethodMapperSourceProvider, repositorySource, schedulerSource);
      // getScreenModel reads this wrapped form, never viewModelSource directly.
      this.coordinatorSource = nx.d_2.b(viewModelSource);
    }

    @Override
    public RideLifecycle getRideMode() {
      // Same envConfigSource that ClientFactory receives through clientSupplier.
      return envConfigSource.get();
    }

    @Override
    public String getRideId() {
      // Same appIdSource shared with the response delegate and the token source.
      return appIdSource.get();
    }

    @Override
    public RideScreenModel getScreenModel() {
      return coordinatorSource.get();
    }

    /**
     * Reads dataComponent.getBootstrapRepository() on every get(), then passes it through
     * nx.i_2.d. serviceSource and mapperSource both rely on it.
     */
    private static final class BootstrapRepositorySupplier implements ty.a_2<BootstrapRepository> {
      private final DataComponent dataComponent;

      BootstrapRepositorySupplier(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public BootstrapRepository get() {
        return nx.i_2.d(dataComponent.getBootstrapRepository());
      }
    }

    /**
     * Supplies the RideObserver from sessionComponent.getRideStore(), read on every get().
     */
    private static final class RideObserverSupplier implements ty.a_2<RideObserver> {
      private final AppGraph appGraph;

      RideObserverSupplier(AppGraph appGraph) {
        this.appGraph = appGraph;
      }

      @Override
      public RideObserver get() {
        return nx.i_2.d(appGraph.getRideStore());
      }
    }

    /**
     * Supplies the TimeProvider from coreComponent.getNetworkMonitor(). The same provider reaches
     * both the response delegate and the screen model.
     */
    private static final class TimeProviderSupplier implements ty.a_2<TimeProvider> {
      private final AppDependencies appDependencies;

      TimeProviderSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public TimeProvider get() {
        return nx.i_2.d(appDependencies.getNetworkMonitor());
      }
    }

    /**
     * Reads storeModule.getStoreSource() on each get(). sessionSource is built on top of it.
     */
    private static final class StoreSourceSupplier implements ty.a_2<StoreSource> {
      private final StoreModule storeModule;

      StoreSourceSupplier(StoreModule storeModule) {
        this.storeModule = storeModule;
      }

      @Override
      public StoreSource get() {
        return nx.i_2.d(storeModule.getStoreSource());
      }
    }

    /**
     * Shares sessionComponent with RideObserverSupplier but reads getSessionStore(). It feeds
     * tokenSource.
     */
    private static final class SessionStoreSupplier implements ty.a_2<SessionStore> {
      private final AppGraph appGraph;

      SessionStoreSupplier(AppGraph appGraph) {
        this.appGraph = appGraph;
      }

      @Override
      public SessionStore get() {
        return nx.i_2.d(appGraph.getSessionStore());
      }
    }

    /**
     * Reads getPaymentMethodTypesProvider() from viewComponent on each get(). It is one of the
     * three inputs to callAdapterFactory.
     */
    private static final class PaymentMethodTypesSupplier implements ty.a_2<PaymentMethodTypesProvider> {
      private final PaymentComponent paymentComponent;

      PaymentMethodTypesSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodTypesProvider get() {
        return nx.i_2.d(paymentComponent.getPaymentMethodTypesProvider());
      }
    }

    /**
     * Reads getPaymentMethodsSource() on each get(). It is the second input to callAdapterFactory.
     */
    private static final class PaymentMethodsSourceSupplier implements ty.a_2<PaymentMethodsSource> {
      private final PaymentComponent paymentComponent;

      PaymentMethodsSourceSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodsSource get() {
        return nx.i_2.d(paymentComponent.getPaymentMethodsSource());
      }
    }

    /**
     * Reads getPaymentMethodSelector() on each get(). It is the third input to callAdapterFactory.
     */
    private static final class PaymentMethodSelectorSupplier implements ty.a_2<PaymentMethodSelector2> {
      private final PaymentComponent paymentComponent;

      PaymentMethodSelectorSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodSelector2 get() {
        return nx.i_2.d(paymentComponent.getPaymentMethodSelector());
      }
    }

    /**
     * Supplies Resources from coreComponent for the screen model only.
     */
    private static final class ResourcesSupplier implements ty.a_2<Resources> {
      private final AppDependencies appDependencies;

      ResourcesSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public Resources get() {
        return nx.i_2.d(appDependencies.getResources());
      }
    }

    /**
     * Supplies the TimeFormatter from coreComponent.getLogger(), read on every get().
     */
    private static final class TimeFormatterSupplier implements ty.a_2<TimeFormatter> {
      private final AppDependencies appDependencies;

      TimeFormatterSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public TimeFormatter get() {
        return nx.i_2.d(appDependencies.getLogger());
      }
    }

    /**
     * Supplies the TimeFrameFormatter from coreComponent.getMapProvider(), read on every get().
     */
    private static final class TimeFrameFormatterSupplier implements ty.a_2<TimeFrameFormatter> {
      private final AppDependencies appDependencies;

      TimeFrameFormatterSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public TimeFrameFormatter get() {
        return nx.i_2.d(appDependencies.getMapProvider());
      }
    }

    /**
     * Supplies the AddressFormatter from coreComponent.getTrackingService(), read on every get().
     */
    private static final class AddressFormatterSupplier implements ty.a_2<AddressFormatter> {
      private final AppDependencies appDependencies;

      AddressFormatterSupplier(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public AddressFormatter get() {
        return nx.i_2.d(appDependencies.getTrackingService());
      }
    }

    /**
     * Reads getFormatMoneyAction() from viewComponent for the screen model.
     */
    private static final class FormatMoneyActionSupplier implements ty.a_2<FormatMoneyAction> {
      private final PaymentComponent paymentComponent;

      FormatMoneyActionSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public FormatMoneyAction get() {
        return nx.i_2.d(paymentComponent.getFormatMoneyAction());
      }
    }

    /**
     * Reads getPaymentMethodMapperSource() from viewComponent. It becomes ControllerProvider's
     * networkSource.
     */
    private static final class PaymentMethodMapperSourceSupplier implements ty.a_2<PaymentMethodMapperSource> {
      private final PaymentComponent paymentComponent;

      PaymentMethodMapperSourceSupplier(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodMapperSource get() {
        return nx.i_2.d(paymentComponent.getPaymentMethodMapperSource());
      }
    }

    /**
     * Reads schedulerModule.getDrawerRepository() on each get(), for the screen model only.
     */
    private static final class DrawerRepositorySupplier implements ty.a_2<DrawerRepository> {
      private final SchedulerModule schedulerModule;

      DrawerRepositorySupplier(SchedulerModule schedulerModule) {
        this.schedulerModule = schedulerModule;
      }

      @Override
      public DrawerRepository get() {
        return nx.i_2.d(schedulerModule.getDrawerRepository());
      }
    }
  }

  /**
   * Has a setter for every part except utilsModule. Setters return this for chaining, and calling
   * one again replaces the earlier value.
   */
  public static final class Builder {
    private RideStore appModule;

    private ProductsModule utilsModule;

    private AppDependencies coreComponent;

    private DataComponent dataComponent;

    private AppGraph sessionComponent;

    private PaymentComponent viewComponent;

    private StoreModule storeModule;

    private SchedulerModule schedulerModule;

    private Builder() {
    }

    public Builder appModule(RideStore appModule) {
      this.appModule = nx.i_2.b(appModule);
      return this;
    }

    public Builder coreComponent(AppDependencies coreComponent) {
      this.coreComponent = nx.i_2.b(coreComponent);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = nx.i_2.b(dataComponent);
      return this;
    }

    public Builder sessionComponent(AppGraph sessionComponent) {
      this.sessionComponent = nx.i_2.b(sessionComponent);
      return this;
    }

    public Builder viewComponent(PaymentComponent viewComponent) {
      this.viewComponent = nx.i_2.b(viewComponent);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = nx.i_2.b(storeModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = nx.i_2.b(schedulerModule);
      return this;
    }

    /**
     * Each required part goes through nx.i_2.a with its class before ComponentImpl is built, so no
     * wiring starts until all seven have been passed.
     */
    public RideSession build() {
      nx.i_2.a(appModule, RideStore.class);
      // utilsModule has no setter, so it is always null here and build always uses a fresh
      // ProductsModule.
      if (utilsModule == null) {
        this.utilsModule = new ProductsModule();
      }
      nx.i_2.a(coreComponent, AppDependencies.class);
      nx.i_2.a(dataComponent, DataComponent.class);
      nx.i_2.a(sessionComponent, AppGraph.class);
      nx.i_2.a(viewComponent, PaymentComponent.class);
      nx.i_2.a(storeModule, StoreModule.class);
      nx.i_2.a(schedulerModule, SchedulerModule.class);
      return new ComponentImpl(appModule, utilsModule, coreComponent, dataComponent, sessionComponent, viewComponent, storeModule, schedulerModule);
    }
  }
}
