/*
 * Creates the vehicle details component without generated lookups. builder() returns a Builder
 * that collects a RideObserver, a NetworkModule and a RideIdHolder, and build() passes all three
 * to the component. The component keeps them, and each getViewModel call creates a new
 * VehicleDetailsViewModel. That view model gets the holder's ride id, the observer and a phone
 * call action made by VehicleDetailsModule.
 */
package vehicledetails;

import dagger.internal.Preconditions;
import network.NetworkModule;
import observer.RideObserver;

public final class DaggerVehicleDetailsComponent {
  private DaggerVehicleDetailsComponent() {
  }

  public static VehicleDetailsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements VehicleDetailsComponent.Builder {
    private RideObserver rideStore;

    private NetworkModule networkModule;

    private RideIdHolder rideIdHolder;

    @Override
    public Builder rideStore(RideObserver rideStore) {
      this.rideStore = Preconditions.checkNotNull(rideStore);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public Builder rideIdHolder(RideIdHolder rideidHolder) {
      this.rideIdHolder = Preconditions.checkNotNull(rideidHolder);
      return this;
    }

    @Override
    public VehicleDetailsComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called. build() throws for the first of these that is missing.
      Preconditions.checkBuilderRequirement(rideStore, RideObserver.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(rideIdHolder, RideIdHolder.class);
      return new VehicleDetailsComponentImpl(rideStore, networkModule, rideIdHolder);
    }
  }

  private static final class VehicleDetailsComponentImpl implements VehicleDetailsComponent {
    private final RideObserver rideStore;

    private final NetworkModule networkModule;

    private final RideIdHolder rideIdHolder;

    private VehicleDetailsComponentImpl(RideObserver rideStore, NetworkModule networkModule, RideIdHolder rideIdHolder) {
      this.rideStore = rideStore;
      this.networkModule = networkModule;
      this.rideIdHolder = rideIdHolder;
    }

    @Override
    public VehicleDetailsViewModel getViewModel() {
      // The ride id is read on every call, not at build time, so each view model gets whatever id
      // the holder returns at that moment.
      return new VehicleDetailsViewModel(rideIdHolder.getRideId(), rideStore, VehicleDetailsModule.INSTANCE.provideRequestPhoneCallAction(networkModule));
    }
  }
}
