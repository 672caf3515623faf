/*
 * Builds the rating screen's view model. Builder setters take each dependency and reject null;
 * build() keeps the network module, products component, ride component and view-model arguments.
 * getViewModel() then pairs a load action, made from the ride lookup and the all-products action,
 * with a submit action over the API service, and passes both with the screen arguments to
 * DefaultRatingViewModel.
 */
package app.rating.ui;

import app.bootstrap.AppDependencies;
import app.products.ProductsComponent;

import dagger.internal.Preconditions;

import network.NetworkModule;
import ride.RideComponent;

/**
 * Component for the rating screen. The private constructor leaves builder() as the only way in.
 */
public final class DaggerRatingComponent implements RatingViewModelProvider {
  private final NetworkModule networkModule;

  private final ProductsComponent productsComponent;

  private final RideComponent rideComponent;

  /**
   * Supplies the arguments handed to each new view model through getArgs().
   */
  private final RatingViewModelArgs ratingViewModelArgs;

  private DaggerRatingComponent(NetworkModule networkModule, ProductsComponent productsComponent,
      RideComponent rideComponent, RatingViewModelArgs ratingViewModelArgs) {
    this.networkModule = networkModule;
    this.productsComponent = productsComponent;
    this.rideComponent = rideComponent;
    this.ratingViewModelArgs = ratingViewModelArgs;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RatingViewModel getViewModel() {
    // No instance is cached: every call builds a new view model and new actions, and
    // checkNotNullFromComponent throws if getRideAction(), getAllProductsAction() or
    // getApiService() returns null.
    return new DefaultRatingViewModel(
        ratingViewModelArgs.getArgs(),
        new DefaultLoadRatingsAction(
            Preconditions.checkNotNullFromComponent(rideComponent.getRideAction()),
            Preconditions.checkNotNullFromComponent(productsComponent.getAllProductsAction())),
        new DefaultSubmitRatingAction(
            Preconditions.checkNotNullFromComponent(networkModule.getApiService())));
  }

  /**
   * Same as getViewModel(), so it also returns a new view model on each call.
   */
  public RatingViewModel viewModel() {
    return getViewModel();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private NetworkModule networkModule;

    private ProductsComponent productsComponent;

    private RideComponent rideComponent;

    private RatingViewModelArgs ratingViewModelArgs;

    private Builder() {
    }

    /**
     * Like every setter here, rejects null at once and returns the builder, so calls chain in any
     * order.
     */
    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder productsComponent(ProductsComponent productsComponent) {
      this.productsComponent = Preconditions.checkNotNull(productsComponent);
      return this;
    }

    public Builder rideComponent(RideComponent rideComponent) {
      this.rideComponent = Preconditions.checkNotNull(rideComponent);
      return this;
    }

    public Builder ratingViewModelArgs(RatingViewModelArgs ratingViewModelArgs) {
      this.ratingViewModelArgs = Preconditions.checkNotNull(ratingViewModelArgs);
      return this;
    }

    /**
     * Every dependency is required; build() fails if any setter was never called.
     */
    public DaggerRatingComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(productsComponent, ProductsComponent.class);
      Preconditions.checkBuilderRequirement(rideComponent, RideComponent.class);
      Preconditions.checkBuilderRequirement(ratingViewModelArgs, RatingViewModelArgs.class);
      return new DaggerRatingComponent(networkModule, productsComponent, rideComponent, ratingViewModelArgs);
    }
  }
}
