/*
 * Supplies the add-card and SEPA view models by pulling their parts from the collaborators handed
 * in through the Builder. Builder setters reject null at once, and build() refuses to run until
 * all five have been set; the component then keeps them for its whole life. getFeatureFlags passes
 * the payment component's view model straight through, while getRemoteSettings assembles a new
 * SEPA view model on every call.
 */
package app.di5;

import app.bootstrap.AppDependencies;
import app.dependencies.DependencyProvider;
import app.di2.ServiceLocator;
import app.payment.PaymentComponent;
import dagger.internal.Preconditions;
import elriro.SepaActionsFactory;
import elriro.SepaViewModel;
import elriro.SepaViewModelBase;
import network.NetworkModule;
import payment.addcard.AddCardViewModel;

/**
 * Component for the add-card and add-SEPA screens. The private constructor leaves builder() as the
 * only way in.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppDependencies appDependencies;

  private final DependencyProvider dependencyProvider;

  private final NetworkModule networkModule;

  /**
   * Source of both the add-card view model and the payment method creator that the SEPA actions
   * receive.
   */
  private final PaymentComponent paymentComponent;

  private final ServiceLocator serviceLocator;

  private DaggerAppComponent(AppDependencies appDependencies,
      DependencyProvider dependencyProvider, NetworkModule networkModule,
      PaymentComponent paymentComponent, ServiceLocator serviceLocator) {
    this.appDependencies = appDependencies;
    this.dependencyProvider = dependencyProvider;
    this.networkModule = networkModule;
    this.paymentComponent = paymentComponent;
    this.serviceLocator = serviceLocator;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AddCardViewModel getFeatureFlags() {
    return Preconditions.checkNotNullFromComponent(paymentComponent.addCardViewModel());
  }

  @Override
  public SepaViewModelBase getRemoteSettings() {
    // Nothing is kept: each call runs SepaActionsFactory again over five dependencies, each
    // checked for null first, so two SEPA screens get two separate view models.
    return new SepaViewModel(new SepaActionsFactory().create(
        Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodCreator()),
        Preconditions.checkNotNullFromComponent(serviceLocator.getRepository()),
        Preconditions.checkNotNullFromComponent(dependencyProvider.getBootstrapRepository()),
        Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()),
        Preconditions.checkNotNullFromComponent(dependencyProvider.getPaymentLauncher())));
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private DependencyProvider dependencyProvider;

    private NetworkModule networkModule;

    private PaymentComponent paymentComponent;

    private ServiceLocator serviceLocator;

    private Builder() {
    }

    /**
     * Setting one twice keeps the later value; a null fails here with a NullPointerException
     * rather than later in build().
     */
    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder dependencyProvider(DependencyProvider dependencyProvider) {
      this.dependencyProvider = Preconditions.checkNotNull(dependencyProvider);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    public Builder serviceLocator(ServiceLocator serviceLocator) {
      this.serviceLocator = Preconditions.checkNotNull(serviceLocator);
      return this;
    }

    public DaggerAppComponent build() {
      // The checks run in this order, and the first missing dependency stops the build with an
      // IllegalStateException naming its class, so only the first gap is reported.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(dependencyProvider, DependencyProvider.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(serviceLocator, ServiceLocator.class);
      return new DaggerAppComponent(appDependencies, dependencyProvider, networkModule,
          paymentComponent, serviceLocator);
    }
  }
}
