/*
 * Builds a PersonalDiscountsComponent from three required dependencies and makes a new view model
 * each time one is requested. The Builder checks each value for null as it is set, and build()
 * checks that all three were set before it constructs the implementation. The implementation
 * assembles the view model from an action built on the network module's API service, five values
 * drawn from the payment component and a mapper from PaymentMethodMapperSource. Nothing is cached,
 * so every getViewModel() call yields fresh view model and action instances.
 */
package app.discount.ui;

import network.NetworkModule;
import app.bootstrap.AppDependencies;
import app.payment.PaymentComponent;
import dagger.internal.Preconditions;
import app.payment.PaymentMethodMapperSource;

public final class AnalyticsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private NetworkModule networkModule;

    private PaymentComponent paymentComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException from Dagger's checkNotNull and
     * returns the builder so that calls can chain; setting a value twice keeps the last one.
     */
    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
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

    /**
     * Throws IllegalStateException naming the first missing type, checked in the order app
     * dependencies, network module, payment component.
     */
    public PersonalDiscountsComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      return new AnalyticsComponentImpl(appDependencies, networkModule, paymentComponent);
    }
  }

  private static final class AnalyticsComponentImpl implements PersonalDiscountsComponent {
    private final NetworkModule networkModule;

    private final PaymentComponent paymentComponent;

    private final AppDependencies appDependencies;

    private final AnalyticsComponentImpl analyticsComponentImpl = this;

    private AnalyticsComponentImpl(AppDependencies appDependenciesParam,
        NetworkModule networkModuleParam, PaymentComponent paymentComponentParam) {

      this.networkModule = networkModuleParam;
      this.paymentComponent = paymentComponentParam;
      this.appDependencies = appDependenciesParam;
    }

    private DefaultGetAvailablePersonalDiscountTypesAction defaultGetAvailablePersonalDiscountTypesAction(
        ) {
      // checkNotNullFromComponent throws NullPointerException if the network module returns a null
      // API service, so bad wiring fails here rather than later inside the action.
      return new DefaultGetAvailablePersonalDiscountTypesAction(Preconditions.checkNotNullFromComponent(networkModule.provideApiService()));
    }

    private PersonalDiscountsViewModel personalDiscountsViewModel() {
      return new DefaultPersonalDiscountsViewModel(defaultGetAvailablePersonalDiscountTypesAction(), Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodRepository()), Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentOptionsSource()), Preconditions.checkNotNullFromComponent(paymentComponent.getFormatMoneyAction()), Preconditions.checkNotNullFromComponent(paymentComponent.getPersonalDiscountFetcher()), Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodResultSource()), PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper());
    }

    @Override
    public PersonalDiscountsViewModel getViewModel() {
      return personalDiscountsViewModel();
    }
  }
}
