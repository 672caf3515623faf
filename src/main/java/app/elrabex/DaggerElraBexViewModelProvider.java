/*
 * Assembles ElraBexViewModel from four components and a module. The builder collects all five, and
 * build() refuses to continue unless each is set. The returned provider pulls the time, address,
 * bootstrap, observer and current-ride objects from those components on each getViewModel call.
 * The module supplies the formatter, built from those services, and the id.
 */
package app.elrabex;

import core.CoreComponent;
import currentride.CurrentRideComponent;
import dagger.internal.Preconditions;
import data.DataComponent;
import features.FeaturesComponent;

public final class DaggerElraBexViewModelProvider {
  private DaggerElraBexViewModelProvider() {
  }

  /**
   * Chain all five setters before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;
    private FeaturesComponent featuresComponent;
    private DataComponent dataComponent;
    private ElraBexModule elraBexModule;
    private CurrentRideComponent currentRideComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException at once on null and returns the builder for
     * chaining. Calling a setter twice keeps the last value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder featuresComponent(FeaturesComponent featuresComponent) {
      this.featuresComponent = Preconditions.checkNotNull(featuresComponent);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    public Builder elraBexModule(ElraBexModule elraBexModule) {
      this.elraBexModule = Preconditions.checkNotNull(elraBexModule);
      return this;
    }

    public Builder currentRideComponent(CurrentRideComponent currentRideComponent) {
      this.currentRideComponent = Preconditions.checkNotNull(currentRideComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, checked in the order
     * below.
     */
    public ElraBexViewModelProvider build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(featuresComponent, FeaturesComponent.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      Preconditions.checkBuilderRequirement(elraBexModule, ElraBexModule.class);
      Preconditions.checkBuilderRequirement(currentRideComponent, CurrentRideComponent.class);
      return new ElraBexViewModelProviderImpl(elraBexModule, coreComponent, featuresComponent, dataComponent, currentRideComponent);
    }
  }

  /**
   * Holds the dependencies as given and caches nothing, so each call builds new objects.
   */
  private static final class ElraBexViewModelProviderImpl implements ElraBexViewModelProvider {
    private final ElraBexModule elraBexModule;
    private final CoreComponent coreComponent;
    private final FeaturesComponent featuresComponent;
    private final DataComponent dataComponent;
    private final CurrentRideComponent currentRideComponent;

    private ElraBexViewModelProviderImpl(ElraBexModule elraBexModule, CoreComponent coreComponent,
        FeaturesComponent featuresComponent, DataComponent dataComponent,
        CurrentRideComponent currentRideComponent) {
      this.elraBexModule = elraBexModule;
      this.coreComponent = coreComponent;
      this.featuresComponent = featuresComponent;
      this.dataComponent = dataComponent;
      this.currentRideComponent = currentRideComponent;
    }

    /**
     * Builds a new formatter per call. checkNotNullFromComponent throws if a component returns
     * null.
     */
    private ElraBexFormatter elraBexFormatter() {
      return elraBexModule.provideElraBexFormatter(
          Preconditions.checkNotNullFromComponent(coreComponent.getTimeFormatter()),
          Preconditions.checkNotNullFromComponent(coreComponent.getTimeProvider()),
          Preconditions.checkNotNullFromComponent(featuresComponent.getAddressFormatter()),
          Preconditions.checkNotNullFromComponent(dataComponent.getBootstrapRepository()));
    }

    /**
     * Returns a fresh view model on every call, so callers must keep the one they use.
     */
    @Override
    public ElraBexViewModel getViewModel() {
      return new ElraBexViewModel(
          elraBexFormatter(),
          Preconditions.checkNotNullFromComponent(featuresComponent.getEldeZoObserver()),
          elraBexModule.provideEldeZoId(),
          Preconditions.checkNotNullFromComponent(currentRideComponent.getGetCurrentRideAction()));
    }
  }
}
