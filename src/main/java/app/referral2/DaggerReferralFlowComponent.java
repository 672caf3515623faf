/*
 * Builds the referral flow and returns a CreateRideAction through the supplied state factory. All
 * three builder inputs must be set before build, and each setter rejects null. Each getState call
 * asks the referral component for its three actions. It wraps the enablement and prompt-status
 * actions in a DefaultPassengerFlagSource and passes that, with the mark-shown action, to the
 * factory.
 */
package app.referral2;

import app.di.AppComponent;
import app.referral.ReferralComponent;
import dagger.internal.Preconditions;
import passenger.options.DefaultPassengerFlagSource;

public final class DaggerReferralFlowComponent {
  private DaggerReferralFlowComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ReferralComponent component;
    private AppComponent module;
    private ReferralStateFactory stateFactory;

    private Builder() {
    }

    public Builder component(ReferralComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder module(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder stateFactory(ReferralStateFactory stateFactory) {
      this.stateFactory = Preconditions.checkNotNull(stateFactory);
      return this;
    }

    public ReferralFlow build() {
      Preconditions.checkBuilderRequirement(component, ReferralComponent.class);
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      // Throws when any of the three inputs was never set.
      Preconditions.checkBuilderRequirement(stateFactory, ReferralStateFactory.class);
      return new ReferralFlowImpl(component, stateFactory);
    }
  }

  private static final class ReferralFlowImpl implements ReferralFlow {
    private final ReferralComponent component;
    private final ReferralStateFactory stateFactory;

    private ReferralFlowImpl(ReferralComponent component, ReferralStateFactory stateFactory) {
      this.component = component;
      this.stateFactory = stateFactory;
    }

    @Override
    public CreateRideAction getState() {
      // Each call yields a new CreateRideAction. The flag source gets getReferralApi and then
      // getReferralRepository in that order, and getReferralStore supplies the action that marks
      // the prompt shown.
      return stateFactory.createState(
          new DefaultPassengerFlagSource(
              Preconditions.checkNotNullFromComponent(component.getReferralApi()),
              Preconditions.checkNotNullFromComponent(component.getReferralRepository())),
          Preconditions.checkNotNullFromComponent(component.getReferralStore()));
    }
  }
}
