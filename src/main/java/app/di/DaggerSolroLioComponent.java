/*
 * Builds, with Dagger, the object graph behind the ride home screen and hands back its root, a
 * RideHomeScreen. The Builder gathers the upstream components and modules, checks them in build(),
 * and passes them positionally to ComponentImpl. The constructor runs initialize and then
 * initialize2, which only store Provider objects and create no domain objects. The first
 * getSolroLioModel() call walks that Provider graph from RideHomeScreen down to the small nested
 * Provider classes that read values from the upstream components. DoubleCheck-wrapped bindings,
 * above all the shared CompositeKnot<RideState>, make one instance per component that many
 * features, view models and sheets receive.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;

import com.dormeria.feature.ride.creation.actions.util.SavablePassengerDatabase;

import address.AddressFormatter;

import api.PassengerApiBundle;

import api.ApiClientBuilder;

import app.booking.OfferPresenter;
import booking.OfferPresenterFactory;
import app.booking.PaymentSelectionPresenter;
import booking.PaymentSelectionPresenterFactory;
import app.booking.EldeZoBookingDelegate;
import booking.RideSeriesBookingDelegateFactory;

import app.bootstrap.AppDependencies;

import clock.TimeProvider;

import feature.Feature;

import app.ride.creation.AreaChecker;
import app.ride.creation.AreaCheckerFactory;
import app.ride.creation.AreaCheckerProvider;
import app.ride.creation.AreaJsonMapper;
import app.ride.creation.AreaConverterFactory;
import app.ride.creation.BookingTimeFormatter;
import app.ride.creation.BookingTimeFormatterFactory;
import app.ride.creation.BookingTimeResolver;
import app.ride.creation.BookingTimeResolverFactory;
import app.ride.creation.CancelRideAction;
import app.ride.creation.CancelRideActionFactory;
import app.ride.creation.DefaultCreateRideAction;
import app.ride.creation.DefaultCreateRideActionFactory;
import app.ride.creation.DefaultCreateEldeZoAction;
import app.ride.creation.DefaultCreateEldeZoActionFactory;
import app.ride.creation.PaymentMethodsSourceFactory;
import app.ride.creation.DefaultGetStationsPointsOfInterestAction;
import app.ride.creation.DefaultGetStationsPointsOfInterestActionFactory;
import app.ride.creation.DefaultInquireRideAction;
import app.ride.creation.DefaultInquireRideActionFactory;
import app.ride.creation.DefaultLoadPointsOfInterestForProductAction;
import app.ride.creation.DefaultLoadPointsOfInterestForProductActionFactory;
import app.ride.creation.DefaultPassengerProvider;
import app.ride.creation.DefaultPassengerProviderFactory;
import app.ride.creation.DefaultPaymentMethodReminderAcknowledger;
import app.ride.creation.DefaultPaymentMethodReminderAcknowledgerFactory;
import app.ride.creation.DefaultPaymentMethodRequiredOnBookingAction;
import app.ride.creation.DefaultPaymentMethodRequiredOnBookingActionFactory;
import app.ride.creation.DefaultShouldShowPaymentMethodReminderAction;
import app.ride.creation.DefaultShouldShowPaymentMethodReminderActionFactory;
import app.ride.creation.DefaultShouldShowTicketReminderAction;
import app.ride.creation.DefaultShouldShowTicketReminderActionFactory;
import app.ride.creation.DefaultTicketReminderAcknowledger;
import app.ride.creation.DefaultTicketReminderAcknowledgerFactory;
import app.ride.creation.GeocoderServiceFactory;
import app.ride.creation.BookingConstraintsStateFactory;
import app.ride.creation.PassengerUpdate;
import app.ride.creation.PassengerUpdater;
import app.ride.creation.PassengerUpdaterFactory;
import app.ride.creation.SelectedProductUpdater;
import app.ride.creation.SelectedProductUpdaterFactory;
import app.ride.creation.AreaJsonMapperFactory;
import app.ride.creation.ReverseGeocoder;
import app.ride.creation.RideTimeLimitCalculator;
import app.ride.creation.RideTimeLimitCalculatorFactory;
import app.ride.creation.DefaultTimePickerConfigProvider;
import app.ride.creation.DefaultTimePickerConfigProviderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import drawer.DrawerComponent;
import drawer.DrawerRepository;

import events.EventComponent;

import app.ride3.ServiceAreaJsonProvider;
import app.ride3.ReaderFactory;
import app.ride3.BookingSheetContentProvider;
import app.ride3.SessionFactory;
import app.ride3.BookingStatusStreams;
import solrirex.BookingStatusStreamsFactory;
import app.ride3.CancelRideStore;
import app.ride3.ClientFactory;
import app.ride3.ConverterFactory;
import app.ride3.DateTimePresenter;
import solrirex.DateTimePresenterFactory;
import app.ride3.DialogEventSource;
import solrirex.DialogEventSourceFactory;
import app.ride3.DrawerMarketing;
import solrirex.DrawerMarketingFactory;
import app.ride3.LocationFeature;
import solrirex.LocationFeatureFactory;
import app.ride3.MapMovementFeature;
import solrirex.MapMovementFeatureFactory;
import app.ride3.ScreenPresenter;
import solrirex.CancellationFactory;
import app.ride3.MyLocationButtonDelegate;
import solrirex.MyLocationButtonDelegateFactory;
import app.ride3.NavigationEventStream;
import solrirex.NavigationEventStreamFactory;
import app.ride3.NotificationFeature;
import solrirex.ErrorStateFactory;
import app.ride3.OfferSelectionPresenter;
import solrirex.OfferSelectionPresenterFactory;
import app.ride3.OptionsDelegate;
import app.ride3.PaymentMethodReminderDelegate;
import solrirex.PaymentMethodReminderDelegateFactory;
import app.ride3.PointOfInterestDelegate;
import solrirex.PointOfInterestDelegateFactory;
import app.ride3.PreBookingTimePresenter;
import solrirex.PreBookingTimePresenterFactory;
import app.ride3.ProductDelegate;
import solrirex.ProductDelegateFactory;
import app.ride3.ReverseGeocodeFeature;
import solrirex.ReverseGeocodeFeatureFactory;
import app.ride3.RideInquiryFeature;
import solrirex.RideInquiryFeatureFactory;
import app.ride3.RideUpdateFeature;
import app.ride3.LocationPresenter;
import solrirex.LocationPresenterFactory;
import app.ride3.RideMapState;
import solrirex.RideMapStateFactory;
import app.ride3.SignalStore;
import app.ride3.SingletonFactory;
import app.ride3.SnackbarMessageProvider;
import app.ride3.ChannelFactory;
import app.ride3.TicketReminderFeature;
import solrirex.TicketReminderFeatureFactory;
import app.ride3.ViewModelFactory;

import app.ride.home.BottomSheetViewModel;
import home.BottomSheetViewModelFactory;
import app.ride.home.ButtonsViewModel;
import home.ButtonsViewModelFactory;
import app.ride.home.MainViewModel;
import home.MainViewModelFactory;
import app.ride.home.MapViewModel;
import home.MapViewModelFactory;
import app.ride.home.RideBookingDelegate;
import home.RideBookingDelegateFactory;
import app.ride.home.RideHomeScreen;
import home.RideHomeScreenFactory;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

import app.location.OptionalLocationSource;
import app.location.RationalePermissionRequester;
import app.location.SuppressionFlowSource;

import location.LocationComponent;

import app.di2.ServiceLocator;

import marketing.MarketingComponent;

import marketing.messages.StreamMarketingMessages;

import app.booking.state.Destination;

import network.NetworkModule;

import notifications.NotificationComponent;
import notifications.NotificationSink;

import ride.observer.AppGraph;

import ride.passenger.PassengerStorage;
import ride.passenger.PassengerStore;
import passengers.PassengerStoreModule;
import ride.passenger.SavablePassengerDao;
import passengers.SavablePassengerDaoFactory;
import passengers.SavablePassengerDatabaseFactory;
import ride.passenger.SavablePassengerModule;

import app.payment.FormatMoneyAction;
import app.payment.PaymentComponent;
import app.payment.PaymentMethodAction;
import app.payment.PaymentMethodMapperSource;
import app.payment.PaymentMethodSelector;
import app.payment.PaymentMethodSelector2;
import app.payment.PaymentMethodTypesProvider;
import app.payment.PaymentMethodsSource;

import app.preferences.Preference;

import app.products.GetAllProductsAction;
import app.products.ProductsComponent;

import app.product.selection.ProductSelectionComponent;

import eldezo.notifier.EldeZoNotifier;
import eldezo.notifier.EldeZoNotifierHolder;

import observer.RideObserver;

import product.picker.GetSelectedProductAction;
import product.picker.SelectedProductListener;

import sheets.AlternateLoungeSheetContentFactory;
import app.datepicker.BookingBottomSheetContent;
import sheets.BookingBottomSheetContentFactory;
import app.datepicker.ConnectionsBinder;
import sheets.ConnectionsBinderFactory;
import app.datepicker.FragmentBinder;
import sheets.FragmentBinderFactory;
import app.datepicker.LoungeFactory;
import app.datepicker.LoungeSheetContent;
import sheets.LoungeSheetContentFactory;
import app.datepicker.OptionsSheetDelegate;
import sheets.OptionsSheetDelegateFactory;
import app.datepicker.SearchResultsBinder;
import sheets.SearchResultsBinderFactory;
import app.datepicker.TimeSelectionSheetContent;
import sheets.TimeSelectionSheetContentFactory;

import app.ride.RideState;

import de.halfbit.knot3.CompositeKnot;

import text.TextRef;

import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;

import userprofile.UserProfileRepository2;

/**
 * Entry point for the ride-creation graph. Its only member is builder(), and every graph it
 * produces is a SolroLioHost.
 */
public final class DaggerSolroLioComponent {

  /**
   * The Builder constructor is private, so this is the only way to get one. Each call returns a
   * fresh Builder with every slot empty, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one slot per collaborator until build(). Each setter passes its argument through
   * Preconditions.checkNotNull, so a null argument throws at once rather than at build(). Calling
   * a setter again replaces the earlier value. The parameter type, not the method name, decides
   * which slot is filled: setLocaleModule fills telemetryModule, setSessionModule fills
   * paymentModule, setTelemetryModule fills pricingModule, and setAppGraph fills localeModule.
   */
  public static final class Builder {

    /**
     * The SolroLioProviders slot, filled only by setAppModule. ComponentImpl takes from it the
     * knot, the disposables, the destinations, the texts, the reminder dialogs, the product id and
     * both Boolean preferences.
     */
    private SolroLioProviders appComponentModule;
    /**
     * No setter in this class writes this slot, so build() puts a new GeocoderFactory here the
     * first time it runs. ComponentImpl passes it to GeocoderModule.provideGeocoder to obtain the
     * Geocoder.
     */
    private GeocoderFactory networkModule;
    /**
     * No setter writes this slot, so build() fills it with a new AreaCheckerProvider.
     * AreaCheckerFactory turns it into the AreaChecker shared by four consumers.
     */
    private AreaCheckerProvider storageModule;
    /**
     * No setter writes this slot, so build() fills it with a new SavablePassengerModule. The
     * passenger database and DAO factories both use it.
     */
    private SavablePassengerModule analyticsModule;
    /**
     * No setter writes this slot, so build() fills it with a new LoungeFactory. Both lounge sheet
     * content factories receive it.
     */
    private LoungeFactory sessionModule;
    /**
     * No setter writes this slot, so build() fills it with a new AreaConverterFactory.
     * AreaJsonMapperFactory uses it in initialize2.
     */
    private AreaConverterFactory geoModule;
    /**
     * An AppGraph, set by setAppGraph. Its only use is getRideStore(), which supplies the
     * RideObserver behind the ride update feature.
     */
    private AppGraph localeModule;
    /**
     * Set by setRideModule. It supplies both the selected-product action and the selected-product
     * listener.
     */
    private ProductSelectionComponent rideModule;
    /**
     * Set by setApplicationComponent. It is the widest source: Application, Context,
     * SharedPreferences, the time and time-frame formatters, TimeProvider, AddressFormatter and
     * three distinct Schedulers.
     */
    private AppDependencies applicationModule;
    /**
     * Set by setAccountModule. Its only use is drawerRepository(), which feeds DrawerMarketing.
     */
    private DrawerComponent accountModule;
    /**
     * Set by setConfigModule. Seven nested providers read from it: payment types, payment methods,
     * the preferred-method finder, the payment method action, money formatting, the method
     * selector and the mapper source.
     */
    private PaymentComponent configModule;
    /**
     * Set by setMapModule. Its only use is getAllProductsAction(), which feeds
     * SelectedProductUpdater.
     */
    private ProductsComponent mapModule;
    /**
     * Set by setAuthModule. Its only use is getInboxMessagesAction(), which feeds DrawerMarketing.
     */
    private MarketingComponent authModule;
    /**
     * A LocationComponent, set by setSessionModule. It supplies the suppression flow source, the
     * rationale permission requester and the optional location source.
     */
    private LocationComponent paymentModule;
    /**
     * Set by setNotificationModule. It supplies the NotificationSink used by the notification
     * feature and by ride inquiry.
     */
    private NotificationComponent notificationModule;
    /**
     * An ApiClientBuilder, set by setLocaleModule. Its only use is locale(), which the Geocoder is
     * built with.
     */
    private ApiClientBuilder telemetryModule;
    /**
     * An EldeZoNotifierHolder, set by setTelemetryModule. Its only use is getNotifier(), which the
     * ride series booking delegate receives.
     */
    private EldeZoNotifierHolder pricingModule;
    /**
     * Set by setLoggingModule. Its only use is getRepository(), the user profile source for
     * DefaultPassengerProvider.
     */
    private ServiceLocator loggingModule;
    /**
     * Set by setTripModule. It supplies the PassengerApiBundle behind the create, inquire, series
     * create, cancel and two point-of-interest actions.
     */
    private NetworkModule tripModule;
    /**
     * build() requires this slot and passes it on to ComponentImpl as the last argument.
     */
    private EventComponent eventModule;

    /**
     * The value lands in telemetryModule. If this setter is never called, build() fails naming
     * ApiClientBuilder.
     */
    public Builder setLocaleModule(ApiClientBuilder localeModule) {
      this.telemetryModule = Preconditions.checkNotNull(localeModule);
      return this;
    }


    /**
     * Stores the AppDependencies that most of ComponentImpl's platform values come from.
     */
    public Builder setApplicationComponent(AppDependencies applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }


    /**
     * Stores the EventComponent that build() checks last of all the requirements.
     */
    public Builder setEventModule(EventComponent eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }


    /**
     * appComponentModule is checked before anything else. A builder missing it and other modules
     * therefore reports SolroLioProviders first, and the five defaults below are not created
     * yet. Each call returns a separate ComponentImpl with its own scoped instances.
     */
    public SolroLioHost build() {
      Preconditions.checkBuilderRequirement(appComponentModule, SolroLioProviders.class);

      // Each default is written back into the Builder, not kept in a local variable. A second
      // build() on the same Builder therefore reuses these five module objects, and only the
      // DoubleCheck and SingleCheck instances inside each ComponentImpl are fresh.
      if (networkModule == null) {
        this.networkModule = new GeocoderFactory();
      }

      if (storageModule == null) {
        this.storageModule = new AreaCheckerProvider();
      }

      if (analyticsModule == null) {
        this.analyticsModule = new SavablePassengerModule();
      }

      if (sessionModule == null) {
        this.sessionModule = new LoungeFactory();
      }

      if (geoModule == null) {
        this.geoModule = new AreaConverterFactory();
      }

      // The remaining fourteen requirements are checked in this fixed order, so with several slots
      // missing the exception names AppGraph first. checkBuilderRequirement throws
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(localeModule, AppGraph.class);
      Preconditions.checkBuilderRequirement(rideModule, ProductSelectionComponent.class);
      Preconditions.checkBuilderRequirement(applicationModule, AppDependencies.class);
      Preconditions.checkBuilderRequirement(accountModule, DrawerComponent.class);
      Preconditions.checkBuilderRequirement(configModule, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(mapModule, ProductsComponent.class);
      Preconditions.checkBuilderRequirement(authModule, MarketingComponent.class);
      Preconditions.checkBuilderRequirement(paymentModule, LocationComponent.class);
      Preconditions.checkBuilderRequirement(notificationModule, NotificationComponent.class);
      Preconditions.checkBuilderRequirement(telemetryModule, ApiClientBuilder.class);
      Preconditions.checkBuilderRequirement(pricingModule, EldeZoNotifierHolder.class);
      Preconditions.checkBuilderRequirement(loggingModule, ServiceLocator.class);
      Preconditions.checkBuilderRequirement(tripModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(eventModule, EventComponent.class);
      // All twenty parameter types differ, so an argument put in the wrong position fails to
      // compile instead of miswiring the graph.
      return new ComponentImpl(
          appComponentModule, networkModule, storageModule, analyticsModule, sessionModule,
          geoModule, localeModule, rideModule, applicationModule, accountModule, configModule,
          mapModule, authModule, paymentModule, notificationModule, telemetryModule,
          pricingModule, loggingModule, tripModule, eventModule);
    }


    /**
     * Stores the DrawerComponent whose drawer repository DrawerMarketing uses.
     */
    public Builder setAccountModule(DrawerComponent accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }


    /**
     * Stores the NetworkModule; every ride action in ComponentImpl gets its PassengerApiBundle
     * through it.
     */
    public Builder setTripModule(NetworkModule tripModule) {
      this.tripModule = Preconditions.checkNotNull(tripModule);
      return this;
    }


    /**
     * Fills the one slot that build() checks before it creates any default module.
     */
    public Builder setAppModule(SolroLioProviders appComponentModule) {
      this.appComponentModule = Preconditions.checkNotNull(appComponentModule);
      return this;
    }


    /**
     * Despite the name, this setter stores a LocationComponent into paymentModule. build() reports
     * it as LocationComponent if it is missing.
     */
    public Builder setSessionModule(LocationComponent paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }


    /**
     * Stores the MarketingComponent read by UserFeaturesProvider.
     */
    public Builder setAuthModule(MarketingComponent authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }


    /**
     * Stores the NotificationComponent read by PricingProvider.
     */
    public Builder setNotificationModule(NotificationComponent notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }


    /**
     * Stores the PaymentComponent that seven nested providers read from.
     */
    public Builder setConfigModule(PaymentComponent configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }


    /**
     * Stores the ProductsComponent read by VehicleProvider.
     */
    public Builder setMapModule(ProductsComponent mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }


    /**
     * Stores the ProductSelectionComponent, which both MapProvider2 and SettingsProvider read
     * from.
     */
    public Builder setRideModule(ProductSelectionComponent rideModule) {
      this.rideModule = Preconditions.checkNotNull(rideModule);
      return this;
    }


    /**
     * Fills the localeModule slot with the AppGraph used for the ride store.
     */
    public Builder setAppGraph(AppGraph localeModule) {
      this.localeModule = Preconditions.checkNotNull(localeModule);
      return this;
    }


    /**
     * Fills pricingModule with an EldeZoNotifierHolder. build() reports it under that class name
     * if it is missing.
     */
    public Builder setTelemetryModule(EldeZoNotifierHolder pricingModule) {
      this.pricingModule = Preconditions.checkNotNull(pricingModule);
      return this;
    }


    /**
     * Stores the ServiceLocator read by PaymentProvider.
     */
    public Builder setLoggingModule(ServiceLocator loggingModule) {
      this.loggingModule = Preconditions.checkNotNull(loggingModule);
      return this;
    }

    /**
     * Private, so only builder() can create a Builder.
     */
    private Builder() {
    }
  }

  /**
   * Implements SolroLioHost with one Provider field per binding. The fields are written only while
   * the constructor runs. Three wrapping kinds decide sharing: DoubleCheck builds one instance and
   * keeps it even when several threads make the first get() at once; SingleCheck also keeps one
   * instance but may build twice if threads race the first get(); a bare factory provider builds a
   * new object on every get().
   */
  private static final class ComponentImpl implements SolroLioHost {

    private Provider<DefaultShouldShowPaymentMethodReminderAction> defaultShouldShowPaymentMethodReminderActionProvider;
    private Provider<TimeFrameFormatter> timeFrameFormatterProvider;
    private Provider<DefaultPaymentMethodReminderAcknowledger> defaultPaymentMethodReminderAcknowledgerProvider;
    private Provider<OfferPresenter> offerPresenterProvider;
    private Provider<app.action.ListSource<Dialog2<ReminderType>>> provideReminderDialogsProvider;
    private Provider<CancelRideAction> cancelRideActionProvider;
    private Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider;
    private Provider<CancelRideStore> cancelRideStoreProvider;
    private Provider<OptionsDelegate> optionsDelegateProvider;
    private Provider<DefaultLoadPointsOfInterestForProductAction> defaultLoadPointsOfInterestForProductActionProvider;
    private Provider<Context> contextProvider;
    private Provider<DefaultGetStationsPointsOfInterestAction> defaultGetStationsPointsOfInterestActionProvider;
    private Provider<Locale> provideLocaleProvider;
    private Provider<PointOfInterestDelegate> pointOfInterestDelegateProvider;
    private Provider<Geocoder> provideGeocoderProvider;
    private Provider<RideObserver> rideStoreProvider;
    private Provider<AddressFormatter> provideAddressFormatterProvider;
    private Provider<RideUpdateFeature> rideUpdateFeatureProvider;
    /**
     * This field and provideIoSchedulerProvider and backgroundSchedulerProvider share one type and
     * differ only in the AppDependencies getter behind them. Swapping two of them compiles but
     * changes the Scheduler that work runs on.
     */
    private Provider<io.reactivex.rxjava3.core.Scheduler> provideDefaultSchedulerProvider;
    /**
     * Not scoped. Each get() builds a new Set, but all 21 element providers are
     * DoubleCheck-wrapped, so each Set holds the same feature instances.
     */
    private Provider<Set<Feature<RideState>>> provideFeaturesProvider;
    private Provider<ReverseGeocoder> reverseGeocoderProvider;
    private Provider<FragmentBinder> fragmentBinderProvider;
    private Provider<io.reactivex.rxjava3.core.Scheduler> provideIoSchedulerProvider;
    private Provider<TimeSelectionSheetContent> timeSelectionSheetContentProvider;
    private Provider<ReverseGeocodeFeature> reverseGeocodeFeatureProvider;
    /**
     * This field and loungeSheetContentProvider2 hold the same type but come from
     * LoungeSheetContentFactory and AlternateLoungeSheetContentFactory, and SessionFactory
     * receives them in that order.
     */
    private Provider<LoungeSheetContent> loungeSheetContentProvider;
    private Provider<MapMovementFeature> mapMovementFeatureProvider;
    private Provider<LoungeSheetContent> loungeSheetContentProvider2;
    private Provider<RationalePermissionRequester> rationalePermissionRequesterProvider;
    private Provider<OptionsSheetDelegate> optionsSheetDelegateProvider;
    private Provider<MyLocationButtonDelegate> myLocationButtonDelegateProvider;
    private Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider;
    /**
     * Typed ScreenPresenter but built by CancellationFactory. The one cached instance reaches the
     * feature set, MainViewModel twice and ButtonsViewModel twice.
     */
    private Provider<ScreenPresenter> mapStateFeatureProvider;
    private Provider<ConnectionsBinder> connectionsBinderProvider;
    private Provider<SignalStore> sheetStateFeatureProvider;
    private Provider<RideBookingDelegate> rideBookingDelegateProvider;
    private Provider<String> provideProductIdProvider;
    private Provider<SearchResultsBinder> searchResultsBinderProvider;
    private Provider<GetAllProductsAction> getAllProductsActionProvider;
    private Provider<BookingSheetContentProvider> bookingSheetContentProviderProvider;
    private Provider<SelectedProductListener> selectedProductListenerProvider;
    private Provider<BottomSheetViewModel> bottomSheetViewModelProvider;
    private Provider<SelectedProductUpdater> productSelectionSourceProvider;
    private Provider<SnackbarMessageProvider> snackbarMessageProviderProvider;
    private Provider<ProductDelegate> productDelegateProvider;
    private Provider<NavigationEventStream> navigationEventStreamProvider;
    private Provider<TimeProvider> timeProvider;
    private Provider<DialogEventSource> dialogEventSourceProvider;
    private Provider<DefaultTimePickerConfigProvider> timePickerConfigProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<PreBookingTimePresenter> preBookingTimePresenterProvider;
    private Provider<io.reactivex.rxjava3.core.Scheduler> backgroundSchedulerProvider;
    private Provider<DateTimePresenter> dateTimePresenterProvider;
    private Provider<RideMapState> serviceAreaPresenterProvider;
    private Provider<SuppressionFlowSource> suppressionFlowSourceProvider;
    private Provider<AreaChecker> areaCheckerProvider;
    private Provider<AreaJsonMapper> areaConverterProvider;
    /**
     * The shared state holder. Every consumer given this provider reads and changes the same
     * RideState.
     */
    private Provider<CompositeKnot<RideState>> provideKnotProvider;
    private Provider<LocationPresenter> serviceAreaFeatureProvider;
    private Provider<ServiceAreaJsonProvider> areaOverlayPresenterProvider;
    private Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> provideDisposablesProvider;
    private Provider<OptionalLocationSource> optionalLocationSourceProvider;
    private Provider<MapViewModel> mapViewModelProvider;
    private Provider<NotificationSink> notificationSinkProvider;
    private Provider<LocationFeature> locationFeatureProvider;
    private Provider<DrawerRepository> authProvider;
    private Provider<NotificationFeature> notificationFeatureProvider;
    private Provider<DefaultInquireRideAction> defaultInquireRideActionProvider;
    private Provider<StreamMarketingMessages> streamMarketingMessagesProvider;
    private Provider<PassengerApiBundle> passengerApiBundleProvider;
    private Provider<BookingTimeResolver> defaultBookingTimeResolverProvider;
    private Provider<DrawerMarketing> drawerMarketingProvider;
    private Provider<DefaultCreateRideAction> defaultCreateRideActionProvider;
    private Provider<UserProfileRepository2> userProfileRepositoryProvider;
    private Provider<BookingStatusStreams> bookingStatusStreamsProvider;
    private Provider<Application> provideApplicationProvider;
    private Provider<DefaultPassengerProvider> defaultPassengerProvider;
    private Provider<ButtonsViewModel> buttonsViewModelProvider;
    private Provider<SavablePassengerDatabase> savablePassengerDatabaseProvider;
    /**
     * Declared as BookingConstraintsStateFactory, but it is filled with the
     * DefaultPassengerProvider binding through a raw cast.
     */
    private Provider<BookingConstraintsStateFactory> passengerProvider;
    private Provider<RideHomeScreen> provideRideModelProvider;
    private Provider<SavablePassengerDao> savablePassengerDaoProvider;
    private Provider<RideInquiryFeature> rideInquiryFeatureProvider;
    private Provider<PassengerStore> providePassengerStoreProvider;
    /**
     * The ticket reminder's Boolean preference. The payment reminder uses
     * provideOtherBooleanPreferenceProvider, and both are built from the same SharedPreferences.
     */
    private Provider<Preference<Boolean>> provideBooleanPreferenceProvider;
    private Provider<PassengerStorage> providePassengerStorageProvider;
    private Provider<DefaultShouldShowTicketReminderAction> defaultShouldShowTicketReminderActionProvider;
    private Provider<PassengerUpdater> passengerUpdaterProvider;
    private Provider<DefaultTicketReminderAcknowledger> defaultTicketReminderAcknowledgerProvider;
    private Provider<PassengerUpdate> providePassengerUpdateProvider;
    private Provider<TicketReminderFeature> ticketReminderFeatureProvider;
    private Provider<TimeFormatter> timeFormatterProvider;
    private Provider<PaymentMethodAction> paymentMethodActionProvider;
    private Provider<BookingTimeFormatter> bookingTimeFormatterProvider;
    private Provider<DefaultCreateEldeZoAction> defaultCreateEldeZoActionProvider;
    private Provider<app.action.ListSource<Destination>> provideDestinationsProvider;
    private Provider<RideTimeLimitCalculator> rideTimeLimitCalculatorProvider;
    private Provider<app.action.ListSource<TextRef>> provideTextsProvider;
    private Provider<EldeZoNotifier> eldeZoNotifierProvider;
    private Provider<PaymentMethodTypesProvider> paymentMethodTypesProviderProvider;
    private Provider<EldeZoBookingDelegate> eldeZoBookingDelegateProvider;
    private Provider<PaymentMethodsSource> paymentMethodsSourceProvider;
    private Provider<FormatMoneyAction> formatMoneyActionProvider;
    private Provider<PaymentMethodSelector2> paymentMethodSelector2Provider;
    private Provider<OfferSelectionPresenter> offerSelectionPresenterProvider;
    private Provider<GetSelectedProductAction> getSelectedProductActionProvider;
    /**
     * Typed with app.ride.creation.PaymentMethodsSource, which is a different type from the
     * app.payment.PaymentMethodsSource held by paymentMethodsSourceProvider.
     */
    private Provider<app.ride.creation.PaymentMethodsSource> getPaymentMethodsActionProvider;
    private Provider<DefaultPaymentMethodRequiredOnBookingAction> defaultPaymentMethodRequiredOnBookingActionProvider;
    private Provider<PaymentMethodSelector> paymentMethodSelectorProvider;
    private Provider<SharedPreferences> providePreferencesProvider;
    private Provider<PaymentMethodMapperSource> paymentMethodMapperSourceProvider;
    private Provider<Preference<Boolean>> provideOtherBooleanPreferenceProvider;
    private Provider<PaymentSelectionPresenter> paymentSelectionPresenterProvider;
    private final ComponentImpl componentImpl = this;

    /**
     * Only Builder.build() calls this, after every requirement has passed, so no parameter is null
     * here. The constructor creates no domain object. It only connects providers, and actual
     * construction waits for the first getSolroLioModel().
     */
    private ComponentImpl(
        SolroLioProviders appComponentModuleParam,
        GeocoderFactory networkModuleParam,
        AreaCheckerProvider storageModuleParam,
        SavablePassengerModule analyticsModuleParam,
        LoungeFactory sessionModuleParam,
        AreaConverterFactory geoModuleParam,
        AppGraph localeModuleParam,
        ProductSelectionComponent rideModuleParam,
        AppDependencies applicationModuleParam,
        DrawerComponent accountModuleParam,
        PaymentComponent configModuleParam,
        ProductsComponent mapModuleParam,
        MarketingComponent authModuleParam,
        LocationComponent paymentModuleParam,
        NotificationComponent notificationModuleParam,
        ApiClientBuilder telemetryModuleParam,
        EldeZoNotifierHolder pricingModuleParam,
        ServiceLocator loggingModuleParam,
        NetworkModule tripModuleParam,
        EventComponent eventModuleParam) {

      initialize(appComponentModuleParam, networkModuleParam, storageModuleParam, analyticsModuleParam, sessionModuleParam, geoModuleParam, localeModuleParam, rideModuleParam, applicationModuleParam, accountModuleParam, configModuleParam, mapModuleParam, authModuleParam, paymentModuleParam, notificationModuleParam, telemetryModuleParam, pricingModuleParam, loggingModuleParam, tripModuleParam, eventModuleParam);
      // Must stay after initialize(). This method reads fields that only initialize() assigns,
      // such as the knot, the reminder dialogs, the snackbar and navigation streams, the sheet and
      // map state, the area checker and the view-model inputs. Run earlier, it would pass those
      // still-null fields into the factories.
      initialize2(appComponentModuleParam, networkModuleParam, storageModuleParam, analyticsModuleParam, sessionModuleParam, geoModuleParam, localeModuleParam, rideModuleParam, applicationModuleParam, accountModuleParam, configModuleParam, mapModuleParam, authModuleParam, paymentModuleParam, notificationModuleParam, telemetryModuleParam, pricingModuleParam, loggingModuleParam, tripModuleParam, eventModuleParam);
    }

    /**
     * The raw Provider casts below hand a Provider of an implementation to a factory that expects
     * a Provider of an interface the implementation fills; the suppression covers those
     * conversions. Within the method each field must be assigned before a later line reads it. A
     * field read too early is still null, and the factory would hold that null until get().
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(
        SolroLioProviders appComponentModuleParam,
        GeocoderFactory networkModuleParam,
        AreaCheckerProvider storageModuleParam,
        SavablePassengerModule analyticsModuleParam,
        LoungeFactory sessionModuleParam,
        AreaConverterFactory geoModuleParam,
        AppGraph localeModuleParam,
        ProductSelectionComponent rideModuleParam,
        AppDependencies applicationModuleParam,
        DrawerComponent accountModuleParam,
        PaymentComponent configModuleParam,
        ProductsComponent mapModuleParam,
        MarketingComponent authModuleParam,
        LocationComponent paymentModuleParam,
        NotificationComponent notificationModuleParam,
        ApiClientBuilder telemetryModuleParam,
        EldeZoNotifierHolder pricingModuleParam,
        ServiceLocator loggingModuleParam,
        NetworkModule tripModuleParam,
        EventComponent eventModuleParam) {

      // Unscoped, so each get() asks LocationComponent again. It feeds the knot and the
      // my-location button delegate.
      this.suppressionFlowSourceProvider = new MessageBusProvider(paymentModuleParam);
      // Built from the SolroLioProviders instance and the suppression flow source. The knot is
      // scoped, so all the features, presenters, view models and the home screen that receive it
      // work on one RideState.
      this.provideKnotProvider = DoubleCheck.provider(KnotModule.provideKnot(appComponentModuleParam, suppressionFlowSourceProvider));
      // One io.reactivex.rxjava3.disposables.CompositeDisposable per component. The reminder features and RideHomeScreen all receive this same
      // instance.
      this.provideDisposablesProvider = DoubleCheck.provider(DisposableModule.provideDisposables(appComponentModuleParam));
      // NotificationSink stays unscoped. Both the notification feature below and ride inquiry read
      // it.
      this.notificationSinkProvider = new PricingProvider(notificationModuleParam);
      // ErrorStateFactory builds the NotificationFeature, which is cached and becomes the first
      // element added to the feature set.
      this.notificationFeatureProvider = DoubleCheck.provider(ErrorStateFactory.create(notificationSinkProvider));
      // Unscoped, so each get() calls tripModule.passengerApiBundle() again. Six ride actions
      // depend on it: create, inquire, series create, cancel, and the two point-of-interest
      // loaders.
      this.passengerApiBundleProvider = new RideProvider(tripModuleParam);
      // Unscoped: a new DefaultCreateRideAction on each get(). Its only consumer is the options
      // delegate.
      this.defaultCreateRideActionProvider = DefaultCreateRideActionFactory.create(passengerApiBundleProvider);
      this.provideApplicationProvider = new ApplicationProvider(applicationModuleParam);
      // One passenger database per component, created from the Application the first time it is
      // requested.
      this.savablePassengerDatabaseProvider = DoubleCheck.provider(SavablePassengerDatabaseFactory.create(analyticsModuleParam, provideApplicationProvider));
      // The DAO is unscoped and obtained from the cached database on each get().
      this.savablePassengerDaoProvider = SavablePassengerDaoFactory.create(analyticsModuleParam, savablePassengerDatabaseProvider);
      this.providePassengerStoreProvider = PassengerStoreModule.providePassengerStore(savablePassengerDaoProvider);
      // PassengerStoreModule yields a Provider<PassengerStore>, and the raw cast files it under
      // PassengerStorage. SingleCheck then keeps the first store, so PassengerUpdater and
      // DefaultPassengerProvider share it as long as no two threads race the first get().
      this.providePassengerStorageProvider = SingleCheck.provider((Provider) providePassengerStoreProvider);
      this.passengerUpdaterProvider = PassengerUpdaterFactory.create(providePassengerStorageProvider);
      // Same pattern as the storage: the PassengerUpdater binding is exposed as PassengerUpdate
      // and cached by SingleCheck. The options delegate is its only consumer.
      this.providePassengerUpdateProvider = SingleCheck.provider((Provider) passengerUpdaterProvider);
      // Unscoped TimeFormatter read from AppDependencies. Six consumers take it: the booking time
      // formatter, date-time presenter, ride inquiry, series booking, offer selection and offer
      // presenter.
      this.timeFormatterProvider = new AppDataProvider(applicationModuleParam);
      // Unscoped. It wraps the TimeFormatter and is handed only to the options delegate.
      this.bookingTimeFormatterProvider = BookingTimeFormatterFactory.create(timeFormatterProvider);
      // One Provider<Destination> per component. The options delegate, the payment reminder, the
      // ride series booking and the navigation stream all share it.
      this.provideDestinationsProvider = DoubleCheck.provider(DestinationModule.provideDestinations(appComponentModuleParam));
      // One Provider<TextRef> per component, shared by every consumer of texts in this graph.
      this.provideTextsProvider = DoubleCheck.provider(TextModule.provideTexts(appComponentModuleParam));
      // These three PaymentComponent values are reused later by PaymentMethodsSourceFactory, so
      // the reminder check and payment selection see the same upstream sources.
      this.paymentMethodTypesProviderProvider = new ConfigProvider(configModuleParam);
      this.paymentMethodsSourceProvider = new ConfigSupplierProvider(configModuleParam);
      this.paymentMethodSelector2Provider = new NetworkProvider(configModuleParam);
      // The selected-product action has four consumers: the payment-required check, the product
      // delegate and both point-of-interest actions.
      this.getSelectedProductActionProvider = new MapProvider2(rideModuleParam);
      // Unscoped. The payment reminder check and the reminder delegate each receive it through a
      // raw cast.
      this.defaultPaymentMethodRequiredOnBookingActionProvider = DefaultPaymentMethodRequiredOnBookingActionFactory.create(getSelectedProductActionProvider);
      this.providePreferencesProvider = new PreferencesProvider(applicationModuleParam);
      // One cached Preference<Boolean> per component. The reminder check and the acknowledger
      // below both receive this same object.
      this.provideOtherBooleanPreferenceProvider = DoubleCheck.provider(OtherBooleanPreferenceModule.providePreference(appComponentModuleParam, providePreferencesProvider));
      // Combines five inputs: payment types, stored methods, the preferred-method finder, whether
      // the selected product requires payment, and the reminder preference.
      this.defaultShouldShowPaymentMethodReminderActionProvider = DefaultShouldShowPaymentMethodReminderActionFactory.create(paymentMethodTypesProviderProvider, paymentMethodsSourceProvider, paymentMethodSelector2Provider, (Provider) defaultPaymentMethodRequiredOnBookingActionProvider, provideOtherBooleanPreferenceProvider);
      // Unscoped. It writes through the same cached preference that the reminder check reads.
      this.defaultPaymentMethodReminderAcknowledgerProvider = DefaultPaymentMethodReminderAcknowledgerFactory.create(provideOtherBooleanPreferenceProvider);
      // One Provider of reminder dialog requests per component. The payment reminder, the ticket
      // reminder and DialogEventSource all share it.
      this.provideReminderDialogsProvider = DoubleCheck.provider(ReminderDialogsModule.provideReminderDialogs(appComponentModuleParam));
      // Cached, so the instance that runs inside the options delegate is also the one
      // MainViewModel observes. It is not added to the feature set directly.
      this.paymentMethodReminderDelegateProvider = DoubleCheck.provider(PaymentMethodReminderDelegateFactory.create(provideKnotProvider, (Provider) defaultShouldShowPaymentMethodReminderActionProvider, (Provider) defaultPaymentMethodRequiredOnBookingActionProvider, (Provider) defaultPaymentMethodReminderAcknowledgerProvider, provideDestinationsProvider, provideReminderDialogsProvider, provideDisposablesProvider));
      // ViewModelFactory produces the OptionsDelegate. It enters the feature set and backs
      // BookingBottomSheetContent.
      this.optionsDelegateProvider = DoubleCheck.provider(ViewModelFactory.create(provideKnotProvider, (Provider) defaultCreateRideActionProvider, providePassengerUpdateProvider, (Provider) bookingTimeFormatterProvider, provideDestinationsProvider, provideTextsProvider, (Provider) paymentMethodReminderDelegateProvider));
      // The Context comes from AppDependencies and is used only for the Geocoder.
      this.contextProvider = new ContextProvider(applicationModuleParam);
      this.provideLocaleProvider = new LocaleProvider(telemetryModuleParam);
      // GeocoderModule lives in the default GeocoderFactory. SingleCheck keeps the first Geocoder
      // built from Context and the locale of ApiClientBuilder.
      this.provideGeocoderProvider = SingleCheck.provider(GeocoderModule.provideGeocoder(networkModuleParam, contextProvider, provideLocaleProvider));
      // Unscoped AddressFormatter. The reverse geocoder, offer selection and offer presenter use
      // it.
      this.provideAddressFormatterProvider = new AddressProvider(applicationModuleParam);
      this.provideDefaultSchedulerProvider = new PlacesProvider(applicationModuleParam);
      // The reverse geocoder gets the io.reactivex.rxjava3.core.Scheduler from getDefaultScope(), while the feature at the next
      // step gets the one from getIoScope().
      this.reverseGeocoderProvider = SingleCheck.provider(GeocoderServiceFactory.create(provideGeocoderProvider, provideAddressFormatterProvider, provideDefaultSchedulerProvider));
      this.provideIoSchedulerProvider = new DirectionsProvider(applicationModuleParam);
      // The reverse geocoder enters through a raw cast, and the feature is cached for the
      // component.
      this.reverseGeocodeFeatureProvider = DoubleCheck.provider(ReverseGeocodeFeatureFactory.create((Provider) reverseGeocoderProvider, provideIoSchedulerProvider));
      // Needs only the knot and is shared by the feature set and MapViewModel.
      this.mapMovementFeatureProvider = DoubleCheck.provider(MapMovementFeatureFactory.create(provideKnotProvider));
      // Used only by the my-location button delegate.
      this.rationalePermissionRequesterProvider = new OrderProvider(paymentModuleParam);
      // Cached, and shared by the feature set and ButtonsViewModel.
      this.myLocationButtonDelegateProvider = DoubleCheck.provider(MyLocationButtonDelegateFactory.create(provideKnotProvider, suppressionFlowSourceProvider, rationalePermissionRequesterProvider, provideTextsProvider));
      this.mapStateFeatureProvider = DoubleCheck.provider(CancellationFactory.create(provideKnotProvider));
      // DoubleCheck over SingletonFactory.instance() gives one SignalStore per component. The
      // feature set and MainViewModel receive it.
      this.sheetStateFeatureProvider = DoubleCheck.provider(SingletonFactory.instance());
      // One product id String per component, taken from SolroLioProviders. The product delegate is
      // its only consumer.
      this.provideProductIdProvider = DoubleCheck.provider(ProductIdModule.provideProductId(appComponentModuleParam));
      this.getAllProductsActionProvider = new VehicleProvider(mapModuleParam);
      this.selectedProductListenerProvider = new SettingsProvider(rideModuleParam);
      // Unscoped. It joins all products with the selected-product listener and feeds only the
      // product delegate.
      this.productSelectionSourceProvider = SelectedProductUpdaterFactory.create(getAllProductsActionProvider, selectedProductListenerProvider);
      this.productDelegateProvider = DoubleCheck.provider(ProductDelegateFactory.create(provideProductIdProvider, getSelectedProductActionProvider, (Provider) productSelectionSourceProvider));
      // Unscoped TimeProvider. Five consumers take it: the time picker config, date-time
      // presenter, booking time resolver, ride time limit calculator and offer presenter.
      this.timeProvider = new SessionProvider(applicationModuleParam);
      this.timePickerConfigProvider = SingleCheck.provider(DefaultTimePickerConfigProviderFactory.create(timeProvider));
      // PreBookingTimePresenter is cached. The feature set, FragmentBinder and MainViewModel all
      // get the same instance.
      this.preBookingTimePresenterProvider = DoubleCheck.provider(PreBookingTimePresenterFactory.create(provideKnotProvider, (Provider) timePickerConfigProvider));
      // DateTimePresenter is cached and reaches the feature set, TimeSelectionSheetContent and
      // MainViewModel.
      this.dateTimePresenterProvider = DoubleCheck.provider(DateTimePresenterFactory.create(provideKnotProvider, timeFormatterProvider, timeProvider));
      // SingleCheck keeps one AreaChecker from the default AreaCheckerProvider. Four consumers
      // share it: the location presenter, ride inquiry, the point-of-interest delegate and
      // RideMapState.
      this.areaCheckerProvider = SingleCheck.provider(AreaCheckerFactory.create(storageModuleParam));
      // This LocationPresenter is the most widely shared presenter. It reaches the feature set,
      // both lounge contents, OptionsSheetDelegate and MainViewModel.
      this.serviceAreaFeatureProvider = DoubleCheck.provider(LocationPresenterFactory.create(provideKnotProvider, areaCheckerProvider));
      this.optionalLocationSourceProvider = new AccountProvider(paymentModuleParam);
      // LocationFeature is cached and shared by the feature set and MapViewModel.
      this.locationFeatureProvider = DoubleCheck.provider(LocationFeatureFactory.create(provideKnotProvider, optionalLocationSourceProvider));
      this.defaultInquireRideActionProvider = SingleCheck.provider(DefaultInquireRideActionFactory.create(passengerApiBundleProvider));
      // SingleCheck keeps one resolver built from the TimeProvider. Only ride inquiry uses it.
      this.defaultBookingTimeResolverProvider = SingleCheck.provider(BookingTimeResolverFactory.create(timeProvider));
      this.userProfileRepositoryProvider = new PaymentProvider(loggingModuleParam);
      this.defaultPassengerProvider = DefaultPassengerProviderFactory.create(providePassengerStorageProvider, userProfileRepositoryProvider);
      // DefaultPassengerProvider combines stored passengers with the user profile. The raw cast
      // stores it under the BookingConstraintsStateFactory type for ride inquiry.
      this.passengerProvider = SingleCheck.provider((Provider) defaultPassengerProvider);
      // Ride inquiry takes eight inputs, including the IO Scheduler and the NotificationSink it
      // shares with the notification feature.
      this.rideInquiryFeatureProvider = DoubleCheck.provider(RideInquiryFeatureFactory.create((Provider) defaultInquireRideActionProvider, areaCheckerProvider, (Provider) defaultBookingTimeResolverProvider, passengerProvider, notificationSinkProvider, timeFormatterProvider, provideTextsProvider, provideIoSchedulerProvider));
      // A separate cached preference for the ticket reminder. Its check and its acknowledger both
      // receive this instance.
      this.provideBooleanPreferenceProvider = DoubleCheck.provider(TicketReminderPreferenceModule.providePreference(appComponentModuleParam, providePreferencesProvider));
      this.defaultShouldShowTicketReminderActionProvider = DefaultShouldShowTicketReminderActionFactory.create(provideBooleanPreferenceProvider);
      this.defaultTicketReminderAcknowledgerProvider = DefaultTicketReminderAcknowledgerFactory.create(provideBooleanPreferenceProvider);
      // Shares the reminder dialog source and the disposables with the payment reminder delegate.
      this.ticketReminderFeatureProvider = DoubleCheck.provider(TicketReminderFeatureFactory.create(provideKnotProvider, (Provider) defaultShouldShowTicketReminderActionProvider, (Provider) defaultTicketReminderAcknowledgerProvider, provideReminderDialogsProvider, provideDisposablesProvider));
      this.paymentMethodActionProvider = new TripProvider(configModuleParam);
      this.defaultCreateEldeZoActionProvider = DefaultCreateEldeZoActionFactory.create(passengerApiBundleProvider);
      this.rideTimeLimitCalculatorProvider = RideTimeLimitCalculatorFactory.create(timeProvider);
      this.eldeZoNotifierProvider = new LoggingProvider(pricingModuleParam);
      // RideSeriesBookingDelegateFactory builds the EldeZoBookingDelegate from eight inputs,
      // including the destinations and the EldeZoNotifier. The feature set and RideBookingDelegate
      // share it.
      this.eldeZoBookingDelegateProvider = DoubleCheck.provider(RideSeriesBookingDelegateFactory.create(provideKnotProvider, provideTextsProvider, paymentMethodActionProvider, (Provider) defaultCreateEldeZoActionProvider, timeFormatterProvider, (Provider) rideTimeLimitCalculatorProvider, provideDestinationsProvider, eldeZoNotifierProvider));
      this.formatMoneyActionProvider = new StorageProvider(configModuleParam);
      this.offerSelectionPresenterProvider = DoubleCheck.provider(OfferSelectionPresenterFactory.create(provideKnotProvider, provideAddressFormatterProvider, formatMoneyActionProvider, timeFormatterProvider));
      // Unscoped. It combines the same three payment sources the reminder check uses and feeds
      // only PaymentSelectionPresenter.
      this.getPaymentMethodsActionProvider = PaymentMethodsSourceFactory.create(paymentMethodTypesProviderProvider, paymentMethodsSourceProvider, paymentMethodSelector2Provider);
      this.paymentMethodSelectorProvider = new EventProvider(configModuleParam);
      this.paymentMethodMapperSourceProvider = new CacheProvider(configModuleParam);
      // Cached, and shared by the feature set and RideBookingDelegate.
      this.paymentSelectionPresenterProvider = DoubleCheck.provider(PaymentSelectionPresenterFactory.create(provideKnotProvider, (Provider) getPaymentMethodsActionProvider, paymentMethodSelectorProvider, paymentMethodMapperSourceProvider, formatMoneyActionProvider, provideTextsProvider));
      this.timeFrameFormatterProvider = new GeoProvider(applicationModuleParam);
      // OfferPresenter is the only consumer of TimeFrameFormatter, and it is also shared with
      // RideBookingDelegate.
      this.offerPresenterProvider = DoubleCheck.provider(OfferPresenterFactory.create(provideKnotProvider, timeProvider, timeFormatterProvider, timeFrameFormatterProvider, provideAddressFormatterProvider));
      this.cancelRideActionProvider = CancelRideActionFactory.create(passengerApiBundleProvider);
      // ClientFactory builds the CancelRideStore from the unscoped cancel action and the texts.
      this.cancelRideStoreProvider = DoubleCheck.provider(ClientFactory.create((Provider) cancelRideActionProvider, provideTextsProvider));
      this.defaultLoadPointsOfInterestForProductActionProvider = DefaultLoadPointsOfInterestForProductActionFactory.create(passengerApiBundleProvider, getSelectedProductActionProvider);
      this.defaultGetStationsPointsOfInterestActionProvider = DefaultGetStationsPointsOfInterestActionFactory.create(getSelectedProductActionProvider, passengerApiBundleProvider);
      // Combines the area checker with both point-of-interest loaders. The feature set and
      // MapViewModel share it.
      this.pointOfInterestDelegateProvider = DoubleCheck.provider(PointOfInterestDelegateFactory.create(areaCheckerProvider, (Provider) defaultLoadPointsOfInterestForProductActionProvider, (Provider) defaultGetStationsPointsOfInterestActionProvider, provideKnotProvider));
      this.rideStoreProvider = new GeocoderProvider(localeModuleParam);
      // ConverterFactory wraps the AppGraph ride store as the RideUpdateFeature, the last element
      // of the feature set.
      this.rideUpdateFeatureProvider = DoubleCheck.provider(ConverterFactory.create(rideStoreProvider));
      // The arguments 21 and 0 presize the builder for 21 single providers and no collection
      // providers, so adding a feature means adding a line and raising the first number. On get(),
      // SetFactory calls each provider, throws NullPointerException on a null element and returns
      // an unmodifiable set with no iteration order promised.
      this.provideFeaturesProvider = SetFactory.<Feature<RideState>>builder(21, 0)
          .addProvider(notificationFeatureProvider)
          .addProvider(optionsDelegateProvider)
          .addProvider(reverseGeocodeFeatureProvider)
          .addProvider(mapMovementFeatureProvider)
          .addProvider(myLocationButtonDelegateProvider)
          .addProvider(mapStateFeatureProvider)
          .addProvider(sheetStateFeatureProvider)
          .addProvider(productDelegateProvider)
          .addProvider(preBookingTimePresenterProvider)
          .addProvider(dateTimePresenterProvider)
          .addProvider(serviceAreaFeatureProvider)
          .addProvider(locationFeatureProvider)
          .addProvider(rideInquiryFeatureProvider)
          .addProvider(ticketReminderFeatureProvider)
          .addProvider(eldeZoBookingDelegateProvider)
          .addProvider(offerSelectionPresenterProvider)
          .addProvider(paymentSelectionPresenterProvider)
          .addProvider(offerPresenterProvider)
          .addProvider(cancelRideStoreProvider)
          .addProvider(pointOfInterestDelegateProvider)
          .addProvider(rideUpdateFeatureProvider)
          .build();
      // The sheet content providers from here to the connections binder are unscoped. Each wraps
      // one cached presenter, so a new wrapper around the same presenter is built on every get().
      this.fragmentBinderProvider = FragmentBinderFactory.create((Provider) preBookingTimePresenterProvider);
      this.timeSelectionSheetContentProvider = TimeSelectionSheetContentFactory.create((Provider) dateTimePresenterProvider);
      this.loungeSheetContentProvider = LoungeSheetContentFactory.create(sessionModuleParam, (Provider) serviceAreaFeatureProvider);
      // Takes the same two inputs as the previous line. Only the factory class differs, and
      // SessionFactory receives the two results in separate positions.
      this.loungeSheetContentProvider2 = AlternateLoungeSheetContentFactory.create(sessionModuleParam, (Provider) serviceAreaFeatureProvider);
      this.optionsSheetDelegateProvider = OptionsSheetDelegateFactory.create((Provider) serviceAreaFeatureProvider);
      this.bookingBottomSheetContentProvider = BookingBottomSheetContentFactory.create((Provider) optionsDelegateProvider);
      this.connectionsBinderProvider = ConnectionsBinderFactory.create((Provider) offerSelectionPresenterProvider);
      // One RideBookingDelegate per component over the four booking presenters: series booking,
      // payment selection, offer and cancel.
      this.rideBookingDelegateProvider = DoubleCheck.provider(RideBookingDelegateFactory.create((Provider) eldeZoBookingDelegateProvider, (Provider) paymentSelectionPresenterProvider, (Provider) offerPresenterProvider, (Provider) cancelRideStoreProvider));
      // Unscoped, and the only consumer of RideBookingDelegate.
      this.searchResultsBinderProvider = SearchResultsBinderFactory.create(rideBookingDelegateProvider);
      // SessionFactory builds the BookingSheetContentProvider from the knot and eight sheet
      // inputs, in the order shown.
      this.bookingSheetContentProviderProvider = DoubleCheck.provider(SessionFactory.create(provideKnotProvider, fragmentBinderProvider, timeSelectionSheetContentProvider, loungeSheetContentProvider, loungeSheetContentProvider2, optionsSheetDelegateProvider, bookingBottomSheetContentProvider, connectionsBinderProvider, searchResultsBinderProvider));
      this.bottomSheetViewModelProvider = DoubleCheck.provider(BottomSheetViewModelFactory.create((Provider) bookingSheetContentProviderProvider));
      // ChannelFactory builds the snackbar message source from the shared texts. Only
      // MainViewModel uses it.
      this.snackbarMessageProviderProvider = DoubleCheck.provider(ChannelFactory.create(provideTextsProvider));
      // The navigation stream reads the shared destinations. MainViewModel is its only consumer.
      this.navigationEventStreamProvider = DoubleCheck.provider(NavigationEventStreamFactory.create(provideDestinationsProvider));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2(
        SolroLioProviders appComponentModuleParam,
        GeocoderFactory networkModuleParam,
        AreaCheckerProvider storageModuleParam,
        SavablePassengerModule analyticsModuleParam,
        LoungeFactory sessionModuleParam,
        AreaConverterFactory geoModuleParam,
        AppGraph localeModuleParam,
        ProductSelectionComponent rideModuleParam,
        AppDependencies applicationModuleParam,
        DrawerComponent accountModuleParam,
        PaymentComponent configModuleParam,
        ProductsComponent mapModuleParam,
        MarketingComponent authModuleParam,
        LocationComponent paymentModuleParam,
        NotificationComponent notificationModuleParam,
        ApiClientBuilder telemetryModuleParam,
        EldeZoNotifierHolder pricingModuleParam,
        ServiceLocator loggingModuleParam,
        NetworkModule tripModuleParam,
        EventComponent eventModuleParam) {

      // The dialog source reads the same reminder dialog list that both reminder features add to.
      // MainViewModel is its only consumer.
      this.dialogEventSourceProvider = DoubleCheck.provider(DialogEventSourceFactory.create(provideReminderDialogsProvider));
      // mapStateFeatureProvider appears twice because MainViewModel takes two parameters filled by
      // the one ScreenPresenter instance.
      this.mainViewModelProvider = DoubleCheck.provider(MainViewModelFactory.create((Provider) snackbarMessageProviderProvider, (Provider) navigationEventStreamProvider, (Provider) sheetStateFeatureProvider, (Provider) mapStateFeatureProvider, (Provider) mapStateFeatureProvider, (Provider) preBookingTimePresenterProvider, (Provider) dateTimePresenterProvider, (Provider) serviceAreaFeatureProvider, (Provider) paymentMethodReminderDelegateProvider, (Provider) ticketReminderFeatureProvider, (Provider) dialogEventSourceProvider));
      this.backgroundSchedulerProvider = new PlacesClientProvider(applicationModuleParam);
      // RideMapState uses the Scheduler from getBackgroundScope() together with the shared area
      // checker.
      this.serviceAreaPresenterProvider = DoubleCheck.provider(RideMapStateFactory.create(provideKnotProvider, areaCheckerProvider, backgroundSchedulerProvider));
      this.areaConverterProvider = AreaJsonMapperFactory.create(geoModuleParam);
      // AreaJsonMapper is unscoped and built from the default AreaConverterFactory. ReaderFactory
      // turns it into a cached ServiceAreaJsonProvider bound to the knot.
      this.areaOverlayPresenterProvider = DoubleCheck.provider(ReaderFactory.create(provideKnotProvider, areaConverterProvider));
      // MapViewModel gets map movement, both area presenters, the location feature and the
      // point-of-interest delegate.
      this.mapViewModelProvider = DoubleCheck.provider(MapViewModelFactory.create((Provider) mapMovementFeatureProvider, (Provider) serviceAreaPresenterProvider, (Provider) areaOverlayPresenterProvider, (Provider) locationFeatureProvider, (Provider) pointOfInterestDelegateProvider));
      this.authProvider = new AuthProvider(accountModuleParam);
      this.streamMarketingMessagesProvider = new UserFeaturesProvider(authModuleParam);
      // Combines the drawer repository with the marketing inbox messages. Only ButtonsViewModel
      // uses it.
      this.drawerMarketingProvider = DoubleCheck.provider(DrawerMarketingFactory.create(authProvider, streamMarketingMessagesProvider));
      this.bookingStatusStreamsProvider = DoubleCheck.provider(BookingStatusStreamsFactory.create(provideKnotProvider));
      // As with MainViewModel, the one ScreenPresenter fills two parameters.
      this.buttonsViewModelProvider = DoubleCheck.provider(ButtonsViewModelFactory.create((Provider) drawerMarketingProvider, (Provider) myLocationButtonDelegateProvider, (Provider) mapStateFeatureProvider, (Provider) mapStateFeatureProvider, (Provider) bookingStatusStreamsProvider));
      // The root binding. It gathers the knot, the disposables, the feature set and the four view
      // models. Because it is cached, the feature set is in effect built once, when the first
      // getSolroLioModel() call reaches it.
      this.provideRideModelProvider = DoubleCheck.provider(RideHomeScreenFactory.create(provideKnotProvider, provideDisposablesProvider, provideFeaturesProvider, bottomSheetViewModelProvider, mainViewModelProvider, mapViewModelProvider, buttonsViewModelProvider));
    }

    @Override
    public RideHomeScreen getSolroLioModel() {
      // The first call constructs the whole reachable graph. Later calls return the same
      // RideHomeScreen. If construction throws, for example when an upstream getter returns null,
      // this binding caches nothing and the next call tries again.
      return provideRideModelProvider.get();
    }

    /**
     * Every nested Provider below follows one shape: it keeps a reference to an upstream
     * component, calls one of its getters on every get(), and passes the result through
     * checkNotNullFromComponent. That call throws NullPointerException when the getter returns
     * null. None of these classes caches anything; sharing comes only from the wrapping in
     * ComponentImpl.
     */
    private static final class MessageBusProvider implements Provider<SuppressionFlowSource> {

      private final LocationComponent locationComponent;

      MessageBusProvider(LocationComponent locationComponent) {
        this.locationComponent = locationComponent;
      }

      @Override
      public SuppressionFlowSource get() {
        return Preconditions.checkNotNullFromComponent(locationComponent.suppressionFlowSource());
      }
    }

    /**
     * Supplies the NotificationSink from NotificationComponent to the notification feature and
     * ride inquiry.
     */
    private static final class PricingProvider implements Provider<NotificationSink> {

      private final NotificationComponent notificationComponent;

      PricingProvider(NotificationComponent notificationComponent) {
        this.notificationComponent = notificationComponent;
      }

      @Override
      public NotificationSink get() {
        return Preconditions.checkNotNullFromComponent(notificationComponent.notificationSink());
      }
    }

    /**
     * Supplies the PassengerApiBundle from NetworkModule, anew on each get().
     */
    private static final class RideProvider implements Provider<PassengerApiBundle> {

      private final NetworkModule tripComponent;

      RideProvider(NetworkModule tripComponent) {
        this.tripComponent = tripComponent;
      }

      @Override
      public PassengerApiBundle get() {
        return Preconditions.checkNotNullFromComponent(tripComponent.passengerApiBundle());
      }
    }

    /**
     * Supplies the Application used only to open the passenger database.
     */
    private static final class ApplicationProvider implements Provider<Application> {

      private final AppDependencies applicationComponent;

      ApplicationProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
      }
    }

    /**
     * Supplies the TimeFormatter that its six consumers receive unscoped.
     */
    private static final class AppDataProvider implements Provider<TimeFormatter> {

      private final AppDependencies applicationComponent;

      AppDataProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TimeFormatter get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getTimeFormatter());
      }
    }

    /**
     * Supplies the payment types from getPaymentOptionsSource().
     */
    private static final class ConfigProvider implements Provider<PaymentMethodTypesProvider> {

      private final PaymentComponent configComponent;

      ConfigProvider(PaymentComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public PaymentMethodTypesProvider get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getPaymentOptionsSource());
      }
    }

    /**
     * Supplies app.payment.PaymentMethodsSource from PaymentComponent.
     */
    private static final class ConfigSupplierProvider implements Provider<PaymentMethodsSource> {

      private final PaymentComponent configComponent;

      ConfigSupplierProvider(PaymentComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public PaymentMethodsSource get() {
        return Preconditions.checkNotNullFromComponent(configComponent.paymentMethodsSource());
      }
    }

    /**
     * Supplies PaymentMethodSelector2 from getFindPreferredPaymentMethodAction().
     */
    private static final class NetworkProvider implements Provider<PaymentMethodSelector2> {

      private final PaymentComponent configComponent;

      NetworkProvider(PaymentComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public PaymentMethodSelector2 get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getFindPreferredPaymentMethodAction());
      }
    }

    /**
     * Supplies GetSelectedProductAction from the product selection component.
     */
    private static final class MapProvider2 implements Provider<GetSelectedProductAction> {

      private final ProductSelectionComponent mapComponent;

      MapProvider2(ProductSelectionComponent mapComponent) {
        this.mapComponent = mapComponent;
      }

      @Override
      public GetSelectedProductAction get() {
        return Preconditions.checkNotNullFromComponent(mapComponent.getSelectedProductAction());
      }
    }

    /**
     * Supplies the SharedPreferences behind both Boolean preferences.
     */
    private static final class PreferencesProvider implements Provider<SharedPreferences> {

      private final AppDependencies applicationComponent;

      PreferencesProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getPreferences());
      }
    }

    /**
     * Supplies the Context used to build the Geocoder.
     */
    private static final class ContextProvider implements Provider<Context> {

      private final AppDependencies applicationComponent;

      ContextProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getContext());
      }
    }

    /**
     * Supplies the Locale from ApiClientBuilder.locale(), the second input to the Geocoder.
     */
    private static final class LocaleProvider implements Provider<Locale> {

      private final ApiClientBuilder externalComponent;

      LocaleProvider(ApiClientBuilder externalComponent) {
        this.externalComponent = externalComponent;
      }

      @Override
      public Locale get() {
        return Preconditions.checkNotNullFromComponent(externalComponent.locale());
      }
    }

    /**
     * Supplies the AddressFormatter from AppDependencies.
     */
    private static final class AddressProvider implements Provider<AddressFormatter> {

      private final AppDependencies applicationComponent;

      AddressProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AddressFormatter get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAddressFormatter());
      }
    }

    /**
     * Supplies the io.reactivex.rxjava3.core.Scheduler from getDefaultScope(), which only the reverse geocoder receives.
     */
    private static final class PlacesProvider implements Provider<io.reactivex.rxjava3.core.Scheduler> {

      private final AppDependencies applicationComponent;

      PlacesProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public io.reactivex.rxjava3.core.Scheduler get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDefaultScope());
      }
    }

    /**
     * Supplies the io.reactivex.rxjava3.core.Scheduler from getIoScope(), which the reverse geocode feature and ride inquiry
     * receive.
     */
    private static final class DirectionsProvider implements Provider<io.reactivex.rxjava3.core.Scheduler> {

      private final AppDependencies applicationComponent;

      DirectionsProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public io.reactivex.rxjava3.core.Scheduler get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getIoScope());
      }
    }

    /**
     * Supplies the permission requester for the my-location button.
     */
    private static final class OrderProvider implements Provider<RationalePermissionRequester> {

      private final LocationComponent locationComponent;

      OrderProvider(LocationComponent locationComponent) {
        this.locationComponent = locationComponent;
      }

      @Override
      public RationalePermissionRequester get() {
        return Preconditions.checkNotNullFromComponent(locationComponent.rationalePermissionRequester());
      }
    }

    /**
     * Supplies GetAllProductsAction from ProductsComponent.
     */
    private static final class VehicleProvider implements Provider<GetAllProductsAction> {

      private final ProductsComponent storageComponent;

      VehicleProvider(ProductsComponent storageComponent) {
        this.storageComponent = storageComponent;
      }

      @Override
      public GetAllProductsAction get() {
        return Preconditions.checkNotNullFromComponent(storageComponent.getAllProductsAction());
      }
    }

    /**
     * Supplies a SelectedProductListener read from getSelectedProductIdStore().
     */
    private static final class SettingsProvider implements Provider<SelectedProductListener> {

      private final ProductSelectionComponent mapComponent;

      SettingsProvider(ProductSelectionComponent mapComponent) {
        this.mapComponent = mapComponent;
      }

      @Override
      public SelectedProductListener get() {
        return Preconditions.checkNotNullFromComponent(mapComponent.getSelectedProductIdStore());
      }
    }

    /**
     * Supplies the TimeProvider that its five consumers receive unscoped.
     */
    private static final class SessionProvider implements Provider<TimeProvider> {

      private final AppDependencies applicationComponent;

      SessionProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TimeProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getTimeProvider());
      }
    }

    /**
     * Supplies the OptionalLocationSource for the location feature.
     */
    private static final class AccountProvider implements Provider<OptionalLocationSource> {

      private final LocationComponent locationComponent;

      AccountProvider(LocationComponent locationComponent) {
        this.locationComponent = locationComponent;
      }

      @Override
      public OptionalLocationSource get() {
        return Preconditions.checkNotNullFromComponent(locationComponent.optionalLocationSource());
      }
    }

    /**
     * Supplies UserProfileRepository2 from ServiceLocator.getRepository().
     */
    private static final class PaymentProvider implements Provider<UserProfileRepository2> {

      private final ServiceLocator serviceLocator;

      PaymentProvider(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
      }

      @Override
      public UserProfileRepository2 get() {
        return Preconditions.checkNotNullFromComponent(serviceLocator.getRepository());
      }
    }

    /**
     * Supplies the PaymentMethodAction that only the series booking delegate uses.
     */
    private static final class TripProvider implements Provider<PaymentMethodAction> {

      private final PaymentComponent paymentComponent;

      TripProvider(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
      }

      @Override
      public PaymentMethodAction get() {
        return Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodAction());
      }
    }

    /**
     * Supplies the EldeZoNotifier from the holder's getNotifier().
     */
    private static final class LoggingProvider implements Provider<EldeZoNotifier> {

      private final EldeZoNotifierHolder telemetryComponent;

      LoggingProvider(EldeZoNotifierHolder telemetryComponent) {
        this.telemetryComponent = telemetryComponent;
      }

      @Override
      public EldeZoNotifier get() {
        return Preconditions.checkNotNullFromComponent(telemetryComponent.getNotifier());
      }
    }

    /**
     * Supplies FormatMoneyAction to offer selection and payment selection.
     */
    private static final class StorageProvider implements Provider<FormatMoneyAction> {

      private final PaymentComponent configComponent;

      StorageProvider(PaymentComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public FormatMoneyAction get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getFormatMoneyAction());
      }
    }

    /**
     * Supplies the PaymentMethodSelector used only by PaymentSelectionPresenter.
     */
    private static final class EventProvider implements Provider<PaymentMethodSelector> {

      private final PaymentComponent configComponent;

      EventProvider(PaymentComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public PaymentMethodSelector get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getPaymentMethodSelector());
      }
    }

    /**
     * Supplies the mapper source used only by PaymentSelectionPresenter.
     */
    private static final class CacheProvider implements Provider<PaymentMethodMapperSource> {

      private final PaymentComponent configComponent;

      CacheProvider(PaymentComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public PaymentMethodMapperSource get() {
        return Preconditions.checkNotNullFromComponent(configComponent.paymentMethodMapperSource());
      }
    }

    /**
     * Supplies the TimeFrameFormatter that only OfferPresenter receives.
     */
    private static final class GeoProvider implements Provider<TimeFrameFormatter> {

      private final AppDependencies applicationComponent;

      GeoProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TimeFrameFormatter get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getTimeFrameFormatter());
      }
    }

    /**
     * Supplies the RideObserver from AppGraph.getRideStore().
     */
    private static final class GeocoderProvider implements Provider<RideObserver> {

      private final AppGraph localeModule;

      GeocoderProvider(AppGraph localeModule) {
        this.localeModule = localeModule;
      }

      @Override
      public RideObserver get() {
        return Preconditions.checkNotNullFromComponent(localeModule.getRideStore());
      }
    }

    /**
     * Supplies the io.reactivex.rxjava3.core.Scheduler from getBackgroundScope(), which only ServiceAreaPresenter receives.
     */
    private static final class PlacesClientProvider implements Provider<io.reactivex.rxjava3.core.Scheduler> {

      private final AppDependencies applicationComponent;

      PlacesClientProvider(AppDependencies applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public io.reactivex.rxjava3.core.Scheduler get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getBackgroundScope());
      }
    }

    /**
     * Supplies the DrawerRepository from DrawerComponent.
     */
    private static final class AuthProvider implements Provider<DrawerRepository> {

      private final DrawerComponent drawerComponent;

      AuthProvider(DrawerComponent drawerComponent) {
        this.drawerComponent = drawerComponent;
      }

      @Override
      public DrawerRepository get() {
        return Preconditions.checkNotNullFromComponent(drawerComponent.drawerRepository());
      }
    }

    /**
     * Supplies the marketing message stream from getInboxMessagesAction().
     */
    private static final class UserFeaturesProvider implements Provider<StreamMarketingMessages> {

      private final MarketingComponent authComponent;

      UserFeaturesProvider(MarketingComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public StreamMarketingMessages get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getInboxMessagesAction());
      }
    }
  }
}
