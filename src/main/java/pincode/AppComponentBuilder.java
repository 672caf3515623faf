/*
 * Collects the dependencies of the pin code screen and builds a component that creates its view
 * model. Each setter rejects null and returns the builder for chaining. build() throws unless
 * every setter was called, then passes appDependencies, appComponent, pinCodeStrategyFactory, the
 * Stripe component and networkModule to the component. The component builds a
 * DefaultPinCodeViewModel from the strategy factory's phone number and auth action, a support
 * email action, the Stripe adapter and init action, and a countdown action.
 */
package pincode;

import api.ApiClientBuilder;
import api.PassengerApiBundle;
import app.bootstrap.AppDependencies;
import app.di4.AppComponent;
import auth.CountdownAction;
import auth.DefaultAuthenticationAction;
import core.CoreComponent;
import dagger.internal.Preconditions;
import di.StripeComponent;
import network.NetworkModule;
import shared.SharedComponent;
import support.GetSupportEmailAddressActionFactory;

public final class AppComponentBuilder {
  private ApiClientBuilder apiClientBuilder;

  private AppDependencies appDependencies;

  private AppComponent appComponent;

  private SharedComponent sharedComponent;

  private PinCodeStrategyFactory pinCodeStrategyFactory;

  private StripeComponent stripeComponentFactory;

  private NetworkModule networkModule;

  private CoreComponent coreComponent;

  /**
   * With the constructor private, builder() is the only way to get an instance.
   */
  private AppComponentBuilder() {
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public AppComponentBuilder apiClientBuilder(ApiClientBuilder apiClientBuilder) {
    // checkNotNull throws at once on null, so a bad value fails at the setter that received it,
    // not later in build().
    this.apiClientBuilder = Preconditions.checkNotNull(apiClientBuilder);
    return this;
  }

  public AppComponentBuilder appDependencies(AppDependencies appDependencies) {
    this.appDependencies = Preconditions.checkNotNull(appDependencies);
    return this;
  }

  public AppComponentBuilder appComponent(AppComponent appComponent) {
    this.appComponent = Preconditions.checkNotNull(appComponent);
    return this;
  }

  public AppComponentBuilder sharedComponent(SharedComponent sharedComponent) {
    this.sharedComponent = Preconditions.checkNotNull(sharedComponent);
    return this;
  }

  public AppComponentBuilder pinCodeStrategyFactory(PinCodeStrategyFactory pinCodeStrategyFactory) {
    this.pinCodeStrategyFactory = Preconditions.checkNotNull(pinCodeStrategyFactory);
    return this;
  }

  public AppComponentBuilder stripeComponentFactory(StripeComponent stripeComponentFactory) {
    this.stripeComponentFactory = Preconditions.checkNotNull(stripeComponentFactory);
    return this;
  }

  public AppComponentBuilder networkModule(NetworkModule networkModule) {
    this.networkModule = Preconditions.checkNotNull(networkModule);
    return this;
  }

  public AppComponentBuilder coreComponent(CoreComponent coreComponent) {
    this.coreComponent = Preconditions.checkNotNull(coreComponent);
    return this;
  }

  public PinCodeComponent build() {
    // checkBuilderRequirement throws an IllegalStateException naming the class when its setter was
    // never called. The checks run in this order, so the first unset dependency is the one
    // reported.
    Preconditions.checkBuilderRequirement(apiClientBuilder, ApiClientBuilder.class);
    Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
    Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
    Preconditions.checkBuilderRequirement(sharedComponent, SharedComponent.class);
    Preconditions.checkBuilderRequirement(pinCodeStrategyFactory, PinCodeStrategyFactory.class);
    Preconditions.checkBuilderRequirement(stripeComponentFactory, StripeComponent.class);
    Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
    Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
    return new PinCodeComponentImpl(appDependencies, appComponent, pinCodeStrategyFactory, stripeComponentFactory, networkModule);
  }

  /**
   * The only thing build() hands out: a source of pin code view models.
   */
  public interface PinCodeComponent {
    PinCodeViewModel2 getViewModel();
  }

  /**
   * Every getViewModel call builds a new view model with new actions.
   */
  private static final class PinCodeComponentImpl implements PinCodeComponent {
    private final AppDependencies appDependencies;

    private final AppComponent appComponent;

    private final PinCodeStrategyFactory pinCodeStrategyFactory;

    private final StripeComponent stripeComponent;

    private final NetworkModule networkModule;

    private PinCodeComponentImpl(AppDependencies appDependenciesParam,
        AppComponent appComponentParam, PinCodeStrategyFactory pinCodeStrategyFactoryParam,
        StripeComponent stripeComponentParam, NetworkModule networkModuleParam) {
      this.appDependencies = appDependenciesParam;
      this.appComponent = appComponentParam;
      this.pinCodeStrategyFactory = pinCodeStrategyFactoryParam;
      this.stripeComponent = stripeComponentParam;
      this.networkModule = networkModuleParam;
    }

    /**
     * Each call asks networkModule again, so one getViewModel call fetches the bundle three times.
     * Whether those are the same object depends on NetworkModule.
     */
    private PassengerApiBundle passengerApiBundle() {
      // A null bundle from the module throws a NullPointerException here.
      return Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle());
    }

    @Override
    public PinCodeViewModel2 getViewModel() {
      // The strategy factory makes the auth action from the API bundle, the user auth store, a new
      // DefaultAuthenticationAction and the payment component. Each of those store and component
      // values is null-checked on the way in.
      return new DefaultPinCodeViewModel(
          pinCodeStrategyFactory.getPhoneNumber(),
          pinCodeStrategyFactory.createAuthAction(
              passengerApiBundle(),
              Preconditions.checkNotNullFromComponent(appDependencies.getUserAuthStore()),
              new DefaultAuthenticationAction(passengerApiBundle()),
              Preconditions.checkNotNullFromComponent(appComponent.getPaymentComponent())),
          new GetSupportEmailAddressActionFactory().createAction(passengerApiBundle()),
          Preconditions.checkNotNullFromComponent(stripeComponent.getStripeAdapter()),
          Preconditions.checkNotNullFromComponent(stripeComponent.getInitAction()),
          new CountdownAction());
    }
  }
}
