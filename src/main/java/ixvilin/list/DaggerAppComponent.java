/*
 * Assembles the RideListViewModel for the booking list from eight parent objects handed to a
 * builder, and build() requires every one of them to be set. Each getViewModel() call creates
 * fresh collaborators: a page loader, an initial-bookings action built from a second page loader
 * and a series action, a rebooking source, the ride filter type, and a mapper that formats times,
 * addresses and money. Nothing is cached between calls, so each view model gets its own objects.
 * The parent components are asked again for their parts on every call.
 */
package ixvilin.list;

import app.bootstrap.AppDependencies;
import app.payment.PaymentComponent;
import app.payment.PaymentMethodMapperSource;
import app.products.ProductsComponent;
import app.rides.AllSeriesBookingsAction;
import app.rides.BookingsPageLoader;
import app.rides.DefaultGetBookingsForPageAction;
import app.rides.DefaultGetInitialBookingsAction;
import app.rides.DefaultRebookingSource;
import app.rides.DefaultRideStationFilter;
import app.rides.RideStationFilter;
import currentride.CurrentRideComponent;
import dagger.internal.Preconditions;
import data.DataComponent;
import network.NetworkModule;
import ride.observer.AppGraph;

public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;
    private CurrentRideComponent currentRideComponent;
    private AppGraph appGraph;
    private PaymentComponent paymentComponent;
    private ProductsComponent productsComponent;
    private RideFilter rideFilter;
    private NetworkModule networkModule;
    private DataComponent dataComponent;

    private Builder() {
    }

    /**
     * This setter supplies the AppDependencies that build() checks first.
     */
    public Builder appComponent(AppDependencies appDependencies) {
      // Each setter throws a NullPointerException at once on null, so a bad value surfaces at the
      // call that passed it rather than at build().
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder currentRideComponent(CurrentRideComponent currentRideComponent) {
      this.currentRideComponent = Preconditions.checkNotNull(currentRideComponent);
      return this;
    }

    public Builder appGraph(AppGraph appGraph) {
      this.appGraph = Preconditions.checkNotNull(appGraph);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    public Builder productsComponent(ProductsComponent productsComponent) {
      this.productsComponent = Preconditions.checkNotNull(productsComponent);
      return this;
    }

    public Builder rideFilter(RideFilter rideFilter) {
      this.rideFilter = Preconditions.checkNotNull(rideFilter);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    /**
     * Each check throws IllegalStateException naming the class whose setter was never called; the
     * checks run in this order, so the first missing value is the one reported.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(currentRideComponent, CurrentRideComponent.class);
      Preconditions.checkBuilderRequirement(appGraph, AppGraph.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(productsComponent, ProductsComponent.class);
      Preconditions.checkBuilderRequirement(rideFilter, RideFilter.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      return new AppComponentImpl(appDependencies, currentRideComponent, paymentComponent, rideFilter, networkModule, dataComponent);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppDependencies appDependencies;
    private final CurrentRideComponent currentRideComponent;
    private final PaymentComponent paymentComponent;
    private final RideFilter rideFilter;
    private final NetworkModule networkModule;
    private final DataComponent dataComponent;

    private AppComponentImpl(AppDependencies appDependencies,
        CurrentRideComponent currentRideComponent, PaymentComponent paymentComponent,
        RideFilter rideFilter, NetworkModule networkModule, DataComponent dataComponent) {
      this.appDependencies = appDependencies;
      this.currentRideComponent = currentRideComponent;
      this.paymentComponent = paymentComponent;
      this.rideFilter = rideFilter;
      this.networkModule = networkModule;
      this.dataComponent = dataComponent;
    }

    /**
     * Returns a new filter on each call, so the page loader and the rebooking source built in one
     * getViewModel() hold different instances.
     */
    private RideStationFilter rideStationFilter() {
      return new DefaultRideStationFilter();
    }

    /**
     * The API bundle, bootstrap repository and current-ride action are fetched from the parent
     * components on each call. checkNotNullFromComponent throws a NullPointerException if a parent
     * hands back null.
     */
    private BookingsPageLoader bookingsPageLoader() {
      return new DefaultGetBookingsForPageAction(
          Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()),
          Preconditions.checkNotNullFromComponent(dataComponent.getBootstrapRepository()),
          Preconditions.checkNotNullFromComponent(currentRideComponent.getGetCurrentRideAction()),
          rideStationFilter());
    }

    private AllSeriesBookingsAction allSeriesBookingsAction() {
      return new AllSeriesBookingsAction(
          Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()),
          Preconditions.checkNotNullFromComponent(dataComponent.getBootstrapRepository()));
    }

    /**
     * Calls bookingsPageLoader() again, so the initial-load action and the view model each get
     * their own page loader.
     */
    private DefaultGetInitialBookingsAction defaultGetInitialBookingsAction() {
      return new DefaultGetInitialBookingsAction(
          bookingsPageLoader(),
          allSeriesBookingsAction(),
          Preconditions.checkNotNullFromComponent(currentRideComponent.getGetCurrentRideAction()));
    }

    /**
     * The payment method mapper comes from the static MapperFactory.INSTANCE rather than from a
     * parent component; the other three parts come from AppDependencies and PaymentComponent.
     */
    private RideBookingItemMapper rideBookingItemMapper() {
      return new RideBookingItemMapper(
          Preconditions.checkNotNullFromComponent(appDependencies.getTimeFormatter()),
          Preconditions.checkNotNullFromComponent(appDependencies.getAddressFormatter()),
          PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper(),
          Preconditions.checkNotNullFromComponent(paymentComponent.getFormatMoneyAction()));
    }

    @Override
    public RideListViewModel getViewModel() {
      // The filter type is read from rideFilter when the view model is made and passed in as a
      // value.
      return new DefaultBookingListViewModel(
          bookingsPageLoader(),
          defaultGetInitialBookingsAction(),
          new DefaultRebookingSource(rideStationFilter()),
          rideFilter.getRideFilterType(),
          rideBookingItemMapper(),
          Preconditions.checkNotNullFromComponent(appDependencies.getTimeProvider()));
    }
  }
}
