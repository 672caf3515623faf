/*
 * Builds the workflow view model factory from holder objects: the builder collects them, build
 * checks every setter was called in a fixed order and hands the implementation the holders it
 * reads from, and each viewModel call builds a fresh detection flow and app link parser from
 * values read out of those holders. Both helper methods read from serviceAreaApi, so one viewModel
 * call fetches the bootstrap repository twice.
 */
package app.nav;

import analytics.AnalyticsComponent;
import app.applinks.SolroLioAppLinkParser;
import app.applinks.api.AppLinkParser;
import app.bootstrap.AppDependencies;
import app.di2.ServiceLocator;
import app.tracking.TrackingComponent;
import app.workflow.WorkflowViewModel;
import authentication.AuthenticationHolder;
import authentication.networking.AuthenticationNetworkingComponent;
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedComponent;
import consent.ServiceAreaHolder;
import dagger.internal.Preconditions;
import detection.DefaultDetectWorkflowAction;
import detection.DetectionFlow;
import marketing.MarketingComponent;
import observer.ObserverComponent;
import ride.observer.AppGraph;
import timeout.TimeoutPolicy;

/**
 * Entry point for NavigationViewModelComponent. The private constructor leaves builder() as the
 * only way in.
 */
final class DaggerNavigationViewModelComponent {
  /**
   * No instances are made; the class only hosts the builder factory.
   */
  private DaggerNavigationViewModelComponent() {
  }

  /**
   * Creates a builder for the {@link NavigationViewModelComponent}.
   */
  public static Builder builder() {
    // Each call returns a separate builder with all fields unset.
    return new Builder();
  }

  /**
   * Builder for {@link NavigationViewModelComponent}. Every dependency is required.
   */
  static final class Builder {
    /**
     * Each field stays null until its setter runs; build rejects any still null.
     */
    private AppDependencies featureToggles;

    private AnalyticsComponent analyticsApi;

    private AppGraph appGraph;

    private TrackingComponent trackingApi;

    private TimeoutPolicy timeoutPolicy;

    private MarketingComponent marketingApi;

    private ServiceAreaHolder serviceAreaApi;

    private ObserverComponent observerDependencies;

    private ServiceLocator serviceLocator;

    private AppVersionOutdatedComponent appVersionOutdatedApi;

    private AuthenticationHolder authenticationHolder;

    private AuthenticationNetworkingComponent authenticationNetworkingComponent;

    private Builder() {
    }

    public Builder featureToggles(AppDependencies featureToggles) {
      // Every setter rejects null at once with a NullPointerException and returns the builder for
      // chaining, so setters may be called in any order and called again to replace a holder.
      this.featureToggles = Preconditions.checkNotNull(featureToggles);
      return this;
    }

    public Builder analyticsApi(AnalyticsComponent analyticsApi) {
      this.analyticsApi = Preconditions.checkNotNull(analyticsApi);
      return this;
    }

    public Builder appGraph(AppGraph appGraph) {
      this.appGraph = Preconditions.checkNotNull(appGraph);
      return this;
    }

    public Builder trackingApi(TrackingComponent trackingApi) {
      this.trackingApi = Preconditions.checkNotNull(trackingApi);
      return this;
    }

    public Builder timeoutPolicy(TimeoutPolicy timeoutPolicy) {
      this.timeoutPolicy = Preconditions.checkNotNull(timeoutPolicy);
      return this;
    }

    public Builder marketingApi(MarketingComponent marketingApi) {
      this.marketingApi = Preconditions.checkNotNull(marketingApi);
      return this;
    }

    public Builder serviceAreaApi(ServiceAreaHolder serviceAreaApi) {
      this.serviceAreaApi = Preconditions.checkNotNull(serviceAreaApi);
      return this;
    }

    public Builder observerDependencies(ObserverComponent observerDependencies) {
      this.observerDependencies = Preconditions.checkNotNull(observerDependencies);
      return this;
    }

    public Builder serviceLocator(ServiceLocator serviceLocator) {
      this.serviceLocator = Preconditions.checkNotNull(serviceLocator);
      return this;
    }

    public Builder appVersionOutdatedApi(AppVersionOutdatedComponent appVersionOutdatedApi) {
      this.appVersionOutdatedApi = Preconditions.checkNotNull(appVersionOutdatedApi);
      return this;
    }

    public Builder authenticationHolder(AuthenticationHolder authenticationHolder) {
      this.authenticationHolder = Preconditions.checkNotNull(authenticationHolder);
      return this;
    }

    public Builder authenticationNetworkingComponent(
        AuthenticationNetworkingComponent authenticationNetworkingComponent) {
      this.authenticationNetworkingComponent = Preconditions.checkNotNull(authenticationNetworkingComponent);
      return this;
    }

    /**
     * Builds an instance of {@link NavigationViewModelComponent}; fails if any setter was never
     * called.
     */
    public NavigationViewModelComponent build() {
      // Checks run in this order, so when several setters were skipped the exception names the
      // first in this list; for example, with only serviceLocator and timeoutPolicy missing, the
      // timeoutPolicy check fails first.
      Preconditions.checkBuilderRequirement(featureToggles, AppDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsApi, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(appGraph, AppGraph.class);
      Preconditions.checkBuilderRequirement(trackingApi, TrackingComponent.class);
      Preconditions.checkBuilderRequirement(timeoutPolicy, TimeoutPolicy.class);
      Preconditions.checkBuilderRequirement(marketingApi, MarketingComponent.class);
      Preconditions.checkBuilderRequirement(serviceAreaApi, ServiceAreaHolder.class);
      Preconditions.checkBuilderRequirement(observerDependencies, ObserverComponent.class);
      Preconditions.checkBuilderRequirement(serviceLocator, ServiceLocator.class);
      Preconditions.checkBuilderRequirement(appVersionOutdatedApi, AppVersionOutdatedComponent.class);
      Preconditions.checkBuilderRequirement(authenticationHolder, AuthenticationHolder.class);
      Preconditions.checkBuilderRequirement(authenticationNetworkingComponent, AuthenticationNetworkingComponent.class);
      // Passes the holders themselves rather than values taken from them, so nothing is read from
      // them until viewModel is called.
      return new NavigationViewModelComponentImpl(featureToggles, trackingApi, marketingApi,
          serviceAreaApi, observerDependencies, appVersionOutdatedApi, authenticationHolder,
          authenticationNetworkingComponent);
    }
  }

  /**
   * Reads each dependency from its holder at the moment viewModel() is called.
   */
  private static final class NavigationViewModelComponentImpl implements NavigationViewModelComponent {
    private final AppDependencies featureToggles;

    private final TrackingComponent trackingApi;

    private final MarketingComponent marketingApi;

    private final ServiceAreaHolder serviceAreaApi;

    private final ObserverComponent observerDependencies;

    private final AppVersionOutdatedComponent appVersionOutdatedApi;

    private final AuthenticationHolder authenticationHolder;

    private final AuthenticationNetworkingComponent authenticationNetworkingComponent;

    /**
     * Keeps the references as given; no holder is read during construction.
     */
    private NavigationViewModelComponentImpl(AppDependencies featureToggles,
        TrackingComponent trackingApi, MarketingComponent marketingApi,
        ServiceAreaHolder serviceAreaApi, ObserverComponent observerDependencies,
        AppVersionOutdatedComponent appVersionOutdatedApi, AuthenticationHolder authenticationHolder,
        AuthenticationNetworkingComponent authenticationNetworkingComponent) {
      this.featureToggles = featureToggles;
      this.trackingApi = trackingApi;
      this.marketingApi = marketingApi;
      this.serviceAreaApi = serviceAreaApi;
      this.observerDependencies = observerDependencies;
      this.appVersionOutdatedApi = appVersionOutdatedApi;
      this.authenticationHolder = authenticationHolder;
      this.authenticationNetworkingComponent = authenticationNetworkingComponent;
    }

    /**
     * Builds a new detection action on each call from thirteen values read in this order from
     * eight holders; the constructor takes them by position, so reordering these lines can change
     * which value lands in which parameter where types match, and any null from a holder throws
     * here.
     */
    private DetectionFlow detectionFlow() {
      return new DefaultDetectWorkflowAction(
          Preconditions.checkNotNullFromComponent(featureToggles.getUserAuthStore()),
          Preconditions.checkNotNullFromComponent(serviceAreaApi.getBootstrapRepository()),
          Preconditions.checkNotNullFromComponent(authenticationHolder.getUserProfileRepository()),
          Preconditions.checkNotNullFromComponent(observerDependencies.getGetCurrentRideAction()),
          Preconditions.checkNotNullFromComponent(observerDependencies.getShouldSuppressRationale()),
          Preconditions.checkNotNullFromComponent(observerDependencies.getSuppressionFlowSource()),
          Preconditions.checkNotNullFromComponent(trackingApi.getTrackingConfiguration()),
          Preconditions.checkNotNullFromComponent(authenticationHolder.getDidShowOnboarding()),
          Preconditions.checkNotNullFromComponent(serviceAreaApi.getAutoSelectAction()),
          Preconditions.checkNotNullFromComponent(marketingApi.getShouldShowMarketingPrimerAction()),
          Preconditions.checkNotNullFromComponent(authenticationNetworkingComponent.getShouldShowFailedPaymentsPrimingAction()),
          Preconditions.checkNotNullFromComponent(authenticationHolder.getTermsUseCase()),
          Preconditions.checkNotNullFromComponent(appVersionOutdatedApi.checkPlayStoreForUpdateAction()));
    }

    /**
     * Reads the bootstrap repository from serviceAreaApi again, separately from detectionFlow,
     * together with the app environment and time provider, and passes the three to the parser
     * factory.
     */
    private AppLinkParser appLinkParser() {
      return new SolroLioAppLinkParser.Factory().create(
          Preconditions.checkNotNullFromComponent(serviceAreaApi.getAppEnvironment()),
          Preconditions.checkNotNullFromComponent(serviceAreaApi.getBootstrapRepository()),
          Preconditions.checkNotNullFromComponent(featureToggles.getTimeProvider()));
    }

    @Override
    public WorkflowViewModel.ViewModelFactory viewModel() {
      // Each call builds a fresh detection flow and parser and reads the message center streamer
      // anew; detectionFlow runs before appLinkParser because Java evaluates arguments left to
      // right, so a null from a holder used by the detection flow stops the call before the parser
      // is built.
      return new WorkflowViewModel.ViewModelFactory.FactoryProvider().create(detectionFlow(),
          appLinkParser(), Preconditions.checkNotNullFromComponent(marketingApi.getMessageCenterStreamer()));
    }
  }
}
