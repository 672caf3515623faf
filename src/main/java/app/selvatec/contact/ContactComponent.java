/*
 * Assembles the SelvaTec support contact view model from four required dependencies and one
 * optional module. Each builder setter rejects null, and build() throws when a required dependency
 * was never set. The resulting provider keeps its parts and builds a new view model on every
 * getViewModel call. It draws on the message source, the user-profile action, and the
 * support-email action the module makes from the network module.
 */
package app.selvatec.contact;

import app.bootstrap.AppDependencies;
import app.providers.UserComponent;
import dagger.internal.Preconditions;
import di.ContactModule;
import network.NetworkModule;

/**
 * Graph of the SelvaTec support contact view model, in the shape Dagger generates.
 */
public final class ContactComponent {
  /**
   * Private, so builder() is the only way to get a graph.
   */
  private ContactComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private SelvaTecComponent selvaTecComponent;

    private UserComponent userComponent;

    private NetworkModule networkModule;

    private ContactModule contactModule;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder selvaTecComponent(SelvaTecComponent selvaTecComponent) {
      this.selvaTecComponent = Preconditions.checkNotNull(selvaTecComponent);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder contactModule(ContactModule contactModule) {
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    /**
     * ContactModule is optional: when unset, a default instance is made before the checks. Each of
     * the other four must have been set, or checkBuilderRequirement throws.
     */
    public ContactViewModelProvider build() {
      if (contactModule == null) {
        this.contactModule = new ContactModule();
      }
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(selvaTecComponent, SelvaTecComponent.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new ContactComponentImpl(selvaTecComponent, userComponent, networkModule, contactModule);
    }
  }

  private static final class ContactComponentImpl implements ContactViewModelProvider {
    private final SelvaTecComponent selvaTecComponent;

    private final UserComponent userComponent;

    private final NetworkModule networkModule;

    private final ContactModule contactModule;

    private ContactComponentImpl(SelvaTecComponent selvaTecComponentParam,
        UserComponent userComponentParam, NetworkModule networkModuleParam,
        ContactModule contactModuleParam) {
      this.selvaTecComponent = selvaTecComponentParam;
      this.userComponent = userComponentParam;
      this.networkModule = networkModuleParam;
      this.contactModule = contactModuleParam;
    }

    /**
     * Nothing is cached, so each call returns a new view model. checkNotNullFromComponent throws
     * if a parent graph hands back null instead of a value.
     */
    @Override
    public ContactSelvaTecViewModel getViewModel() {
      return new DefaultContactSelvaTecSupportViewModel(
          Preconditions.checkNotNullFromComponent(selvaTecComponent.getMessageSource()),
          Preconditions.checkNotNullFromComponent(userComponent.getGetUserProfileAction()),
          contactModule.provideSupportEmailAddressAction(networkModule));
    }
  }
}
