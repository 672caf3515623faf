/*
 * Wires the two referral screens from outside dependencies. A builder takes six dependency
 * objects, each through a setter that rejects null, and build() checks that every one was set
 * before it creates the component. The component caches nothing. Each of its two accessors builds
 * a fresh chain of actions from the stored dependencies, so two calls share no action objects.
 * Both screens receive a status action composed of a can-redeem action and a get-data action,
 * together with the value of StringFactory.provide(appName).
 */
package referral;

import app.bootstrap.AppDependencies;
import app.referral.ReferralComponent;
import app.ride.status.DefaultCanRedeemReferralCodeAction;
import app.ride.status.DefaultGetReferralDataAction;
import app.ride.status.DefaultRedeemReferralCodeAction;
import app.ride.status.DefaultReferralStatusAction;
import core.CoreDependencies;
import dagger.internal.Preconditions;
import network.NetworkModule;
import referrals.prompt.ReferralConfig;
import referrals.prompt.ReferralPresenter;
import session.SessionDependencies;

public final class DaggerReferralsComponent {
  /**
   * The constructor is private, so builder() is the only way to obtain the component.
   */
  private DaggerReferralsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order, and each returns the builder for chaining; calling one
   * twice keeps the later value.
   */
  public static final class Builder {
    private AppDependencies appDependencies;
    private CoreDependencies coreDependencies;
    private AppName appName;
    private SessionDependencies sessionDependencies;
    private ReferralComponent referralComponent;
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      // checkNotNull throws a NullPointerException here, so a null value never reaches build().
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder appName(AppName appName) {
      this.appName = Preconditions.checkNotNull(appName);
      return this;
    }

    public Builder sessionDependencies(SessionDependencies sessionDependencies) {
      this.sessionDependencies = Preconditions.checkNotNull(sessionDependencies);
      return this;
    }

    public Builder referralComponent(ReferralComponent referralComponent) {
      this.referralComponent = Preconditions.checkNotNull(referralComponent);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * A missing dependency fails with an IllegalStateException that names its class. The checks
     * run in this order, so if both coreDependencies and networkModule are unset, the error names
     * CoreDependencies.
     */
    public ReferralsComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(appName, AppName.class);
      Preconditions.checkBuilderRequirement(sessionDependencies, SessionDependencies.class);
      Preconditions.checkBuilderRequirement(referralComponent, ReferralComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new ReferralsComponentImpl(coreDependencies, appName, sessionDependencies,
          referralComponent, networkModule);
    }
  }

  /**
   * Holds only the dependency objects; it builds every action and view model on demand.
   */
  private static final class ReferralsComponentImpl implements ReferralsComponent {
    private final CoreDependencies coreDependencies;
    private final AppName appName;
    private final SessionDependencies sessionDependencies;
    private final ReferralComponent referralComponent;
    private final NetworkModule networkModule;

    private ReferralsComponentImpl(CoreDependencies coreDependencies, AppName appName,
        SessionDependencies sessionDependencies, ReferralComponent referralComponent,
        NetworkModule networkModule) {
      this.coreDependencies = coreDependencies;
      this.appName = appName;
      this.sessionDependencies = sessionDependencies;
      this.referralComponent = referralComponent;
      this.networkModule = networkModule;
    }

    /**
     * checkNotNullFromComponent throws if a dependency's getter returns null, so the failure
     * appears here instead of inside the action.
     */
    private DefaultCanRedeemReferralCodeAction defaultCanRedeemReferralCodeAction() {
      return new DefaultCanRedeemReferralCodeAction(
          Preconditions.checkNotNullFromComponent(sessionDependencies.getUserProfileSource()),
          Preconditions.checkNotNullFromComponent(referralComponent.getReferralApi()));
    }

    private DefaultGetReferralDataAction defaultGetReferralDataAction() {
      return new DefaultGetReferralDataAction(
          Preconditions.checkNotNullFromComponent(sessionDependencies.getUserProfileSource()),
          Preconditions.checkNotNullFromComponent(coreDependencies.getBootstrapRepository()));
    }

    /**
     * Both inner actions are built anew on every call, so each screen gets its own status action.
     */
    private DefaultReferralStatusAction defaultReferralStatusAction() {
      return new DefaultReferralStatusAction(defaultCanRedeemReferralCodeAction(),
          defaultGetReferralDataAction());
    }

    @Override
    public ReferralConfig referralsPromptViewModel() {
      // Constructing ReferralPresenter starts its work at once: its init marks the prompt shown
      // and launches the status load. Each call to this method therefore repeats both.
      return new ReferralPresenter(StringFactory.provide(appName),
          defaultReferralStatusAction(),
          Preconditions.checkNotNullFromComponent(referralComponent.getReferralStore()));
    }


    @Override
    public ReferralsViewModel referralsViewModel() {
      // The redeem action is built from the network module's API client, while the status action
      // reads the session's user profile source.
      return new ReferralViewModel(StringFactory.provide(appName), defaultReferralStatusAction(),
          new DefaultRedeemReferralCodeAction(
              Preconditions.checkNotNullFromComponent(networkModule.getApiClient())));
    }
  }
}
