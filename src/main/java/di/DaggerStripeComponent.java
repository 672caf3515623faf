/*
 * Builds a StripeComponent from four required inputs through a fluent builder. Each setter throws
 * at once on null, and build checks that all four were supplied, but only the NetworkModule is
 * passed to the component. The component then creates a new action or adapter on every call, each
 * given the passenger API bundle from that module.
 */
package di;

import api.ApiClientBuilder;
import app.bootstrap.AppDependencies;
import app.phoneverification.AdapterProvider;
import app.phoneverification.DefaultAdapterProvider;
import app.phoneverification.DefaultSendCaptchaSolutionAction;
import app.phoneverification.SendCaptchaSolutionAction;
import dagger.internal.Preconditions;
import network.NetworkModule;
import timeout.TimeoutPolicy;

public final class DaggerStripeComponent {
  private DaggerStripeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private ApiClientBuilder apiClient;

    private NetworkModule networkModule;

    private TimeoutPolicy timeoutPolicy;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder apiClient(ApiClientBuilder apiClient) {
      this.apiClient = Preconditions.checkNotNull(apiClient);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder timeoutPolicy(TimeoutPolicy timeoutPolicy) {
      this.timeoutPolicy = Preconditions.checkNotNull(timeoutPolicy);
      return this;
    }

    public StripeComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called, so build fails for any missing input, even though only networkModule is used
      // afterwards.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(apiClient, ApiClientBuilder.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(timeoutPolicy, TimeoutPolicy.class);
      return new StripeComponentImpl(networkModule);
    }
  }

  private static final class StripeComponentImpl implements StripeComponent {
    private final NetworkModule networkModule;

    private StripeComponentImpl(NetworkModule networkModuleParam) {
      this.networkModule = networkModuleParam;
    }

    @Override
    public SendCaptchaSolutionAction getInitAction() {
      // passengerApiBundle is called afresh on each request. A null result raises
      // NullPointerException from checkNotNullFromComponent rather than producing an action with a
      // null bundle.
      return new DefaultSendCaptchaSolutionAction(Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()));
    }

    @Override
    public AdapterProvider getStripeAdapter() {
      // As with getInitAction, no instance is cached: two calls return two adapters.
      return new DefaultAdapterProvider(Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()));
    }
  }
}
