/*
 * Builds the station schedules object graph by hand. Builder collects six required inputs, and
 * build() checks that each was set and hands them to StationSchedulesComponentImpl. That class's
 * getViewModel() then assembles a StationSchedulesViewModel from them. Nothing is cached: the load
 * action and its collaborators are taken from the parent components again on every getViewModel()
 * call. Setters may be called in any order, and again to replace a value; build() must come after
 * all six.
 */
package ride.stations.schedules;

import app.bootstrap.AppDependencies;
import app.products.ProductsComponent;
import dagger.internal.Preconditions;
import network.NetworkModule;
import ride.RideComponent;
import ride.observer.AppGraph;

/**
 * Entry point for the station schedules graph. The private constructor leaves builder() as the only way in.
 */
public final class StationSchedulesComponent {
  private StationSchedulesComponent() {
  }

  /**
   * Each call gives a fresh builder with no inputs set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private NetworkModule networkModule;

    private AppGraph appGraph;

    private ProductsComponent products;

    private RideComponent rideHolder;

    private ScheduleParams scheduleParams;

    private Builder() {
    }

    /**
     * Like every setter, this fails with a NullPointerException on null, so no null reaches
     * build(). The last value set is the one used.
     */
    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appGraph(AppGraph appGraph) {
      this.appGraph = Preconditions.checkNotNull(appGraph);
      return this;
    }

    public Builder products(ProductsComponent products) {
      this.products = Preconditions.checkNotNull(products);
      return this;
    }

    public Builder rideHolder(RideComponent rideHolder) {
      this.rideHolder = Preconditions.checkNotNull(rideHolder);
      return this;
    }

    public Builder scheduleParams(ScheduleParams scheduleParams) {
      this.scheduleParams = Preconditions.checkNotNull(scheduleParams);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class of the first unset input, checked in the order
     * listed. Calling it again creates a second, independent component from the same inputs.
     */
    public ViewModelHolder build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(appGraph, AppGraph.class);
      Preconditions.checkBuilderRequirement(products, ProductsComponent.class);
      Preconditions.checkBuilderRequirement(rideHolder, RideComponent.class);
      Preconditions.checkBuilderRequirement(scheduleParams, ScheduleParams.class);
      return new StationSchedulesComponentImpl(appDependencies, networkModule, appGraph, products, rideHolder, scheduleParams);
    }
  }

  private static final class StationSchedulesComponentImpl implements ViewModelHolder {
    private final AppDependencies appDependencies;

    private final NetworkModule networkModule;

    private final AppGraph appGraph;

    private final ProductsComponent products;

    private final RideComponent rideHolder;

    private final ScheduleParams scheduleParams;

    private StationSchedulesComponentImpl(AppDependencies appDependenciesParam,
        NetworkModule networkModuleParam, AppGraph appGraphParam, ProductsComponent productsParam,
        RideComponent rideHolderParam, ScheduleParams scheduleParamsParam) {
      this.appDependencies = appDependenciesParam;
      this.networkModule = networkModuleParam;
      this.appGraph = appGraphParam;
      this.products = productsParam;
      this.rideHolder = rideHolderParam;
      this.scheduleParams = scheduleParamsParam;
    }

    /**
     * Combines the passenger API bundle, the ride action and the all-products action. Each getter
     * must return non-null, or checkNotNullFromComponent throws a NullPointerException.
     */
    private DefaultLoadStationSchedulesAction defaultLoadStationSchedulesAction() {
      return new DefaultLoadStationSchedulesAction(Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()), Preconditions.checkNotNullFromComponent(rideHolder.getRideAction()), Preconditions.checkNotNullFromComponent(products.getAllProductsAction()));
    }

    /**
     * products.getAllProductsAction() is called twice per call, once for the view model and once
     * inside the load action. The ride id and schedules URL are read from scheduleParams each
     * time.
     */
    @Override
    public StationSchedulesViewModel2 getViewModel() {
      // A new view model on every call; nothing is scoped.
      return new StationSchedulesViewModel(Preconditions.checkNotNullFromComponent(products.getAllProductsAction()), defaultLoadStationSchedulesAction(), Preconditions.checkNotNullFromComponent(appDependencies.getTimeFormatter()), Preconditions.checkNotNullFromComponent(appDependencies.getTimeFrameFormatter()), Preconditions.checkNotNullFromComponent(appGraph.getRideStore()), scheduleParams.getRideId(), scheduleParams.getSchedulesUrl());
    }
  }
}
