/*
 * Builds the new-terms view model graph from a service locator, a user component and a network
 * module. Each builder setter rejects null, and build() throws if any of the three was never set.
 * The component then hands out view models, each made with a fresh client-info URL action from the
 * network module's API service and the user-profile action from the user component.
 */
package app.termsofservice.newterms;

import app.di2.ServiceLocator;
import app.providers.UserComponent;
import dagger.internal.Preconditions;
import network.NetworkModule;

/**
 * Entry point for the new-terms graph. Nothing is scoped, so every read builds a new view model.
 */
final class DaggerTermsOfServiceComponent {
  /**
   * Private, leaving builder() as the only entry.
   */
  private DaggerTermsOfServiceComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private ServiceLocator shamrockComponent;

    private UserComponent shortAppIdComponent;

    private NetworkModule userId;

    private Builder() {
    }

    public Builder shamrockComponent(ServiceLocator shamrockComponent) {
      this.shamrockComponent = Preconditions.checkNotNull(shamrockComponent);
      return this;
    }

    public Builder shortAppIdComponent(UserComponent shortAppIdComponent) {
      this.shortAppIdComponent = Preconditions.checkNotNull(shortAppIdComponent);
      return this;
    }

    public Builder userId(NetworkModule userId) {
      this.userId = Preconditions.checkNotNull(userId);
      return this;
    }

    /**
     * Each requirement check throws if its field was never set, before any graph is made.
     */
    public TermsOfServiceComponent build() {
      Preconditions.checkBuilderRequirement(shamrockComponent, ServiceLocator.class);
      Preconditions.checkBuilderRequirement(shortAppIdComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(userId, NetworkModule.class);
      return new TermsOfServiceComponentImpl(shortAppIdComponent, userId);
    }
  }

  private static final class TermsOfServiceComponentImpl implements TermsOfServiceComponent {
    private final UserComponent shortAppIdComponent;

    private final NetworkModule userId;

    private TermsOfServiceComponentImpl(UserComponent shortAppIdComponent, NetworkModule userId) {
      this.shortAppIdComponent = shortAppIdComponent;
      this.userId = userId;
    }

    /**
     * A new action is built per call around the network module's API service.
     * checkNotNullFromComponent throws if that service is null.
     */
    private DefaultGetClientInfoUrlsAction getClientInfoUrlsAction() {
      return new DefaultGetClientInfoUrlsAction(Preconditions.checkNotNullFromComponent(userId.getApiService()));
    }

    @Override
    public NewTermsViewModel termsOfServiceViewModel() {
      // Pairs a fresh URL action with the user-profile action read from shortAppIdComponent.
      return new DefaultNewTermsViewModel(getClientInfoUrlsAction(), Preconditions.checkNotNullFromComponent(shortAppIdComponent.getUserProfileAction()));
    }
  }
}
