/*
 * Builds the cancel ride view model from ride, payment and network dependencies. The builder
 * collects five dependencies, rejecting null in each setter, and build() checks that all are
 * present before it creates the injector. The injector keeps the ride, payment, network and
 * ride-id dependencies. On each getViewModel call it combines the ride id, a data-loading action,
 * a cancel action and the payment component's money formatter.
 */
package ride.cancel;

import app.bootstrap.AppDependencies;
import app.payment.PaymentComponent;
import app.ride.cancel.DefaultCancelRideAction;
import app.ride.cancel.DefaultGetInitialCancelRideDataAction;

import dagger.internal.Preconditions;

import network.NetworkModule;
import rides.RideDependencies;

/**
 * Component for the cancel ride screen. The private constructor leaves builder() as the only way
 * in.
 */
public final class CancelRideInjector implements CancelRideViewModelHolder {
  private final RideDependencies rideDependencies;

  private final PaymentComponent paymentComponent;

  private final NetworkModule networkModule;

  private final RideIdHolder rideIdHolder;

  /**
   * Only build() calls this, after every requirement check has passed.
   */
  private CancelRideInjector(RideDependencies rideDependencies, PaymentComponent paymentComponent,
      NetworkModule networkModule, RideIdHolder rideIdHolder) {
    this.rideDependencies = rideDependencies;
    this.paymentComponent = paymentComponent;
    this.networkModule = networkModule;
    this.rideIdHolder = rideIdHolder;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new view model with its own actions.
   */
  @Override
  public CancelRideViewModel getViewModel() {
    // The ride id is read from the holder on each call. Both actions receive the network module's
    // API service, and checkNotNullFromComponent throws if a dependency returns null.
    return new CancelRideViewModel2(
        rideIdHolder.getRideId(),
        new DefaultGetInitialCancelRideDataAction(
            Preconditions.checkNotNullFromComponent(networkModule.getApiService()),
            Preconditions.checkNotNullFromComponent(rideDependencies.getAllProductsAction())),
        new DefaultCancelRideAction(
            Preconditions.checkNotNullFromComponent(networkModule.getApiService())),
        Preconditions.checkNotNullFromComponent(paymentComponent.getFormatMoneyAction()));
  }

  /**
   * Setters may be called in any order and return the builder; a second call to the same setter
   * replaces the earlier value.
   */
  public static final class Builder {
    private AppDependencies appDependencies;

    private RideDependencies rideDependencies;

    private PaymentComponent paymentComponent;

    private NetworkModule networkModule;

    private RideIdHolder rideIdHolder;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      // A null argument throws a NullPointerException here, before build() runs.
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder rideDependencies(RideDependencies rideDependencies) {
      this.rideDependencies = Preconditions.checkNotNull(rideDependencies);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder rideIdHolder(RideIdHolder rideIdHolder) {
      this.rideIdHolder = Preconditions.checkNotNull(rideIdHolder);
      return this;
    }

    /**
     * Every dependency is required; build() fails if any setter was never called.
     */
    public CancelRideInjector build() {
      // The checks run in this order, so if both rideDependencies and rideIdHolder are unset, the
      // IllegalStateException names RideDependencies.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(rideDependencies, RideDependencies.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(rideIdHolder, RideIdHolder.class);
      return new CancelRideInjector(rideDependencies, paymentComponent, networkModule, rideIdHolder);
    }
  }
}
