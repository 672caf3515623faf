/*
 * Builds the ticket shop's view model from four dependencies supplied through the Builder. Nothing
 * is cached: each getViewModel call constructs new action objects. The payment-methods stream
 * action is built twice per call, once inside the initial-data action and once passed to the
 * creator directly, so the two are distinct instances. Every value taken from the payment
 * component, the app dependencies or the network module goes through a null check before use.
 */
package calrivik;

import app.bootstrap.AppDependencies;
import app.calrivik.actions.DefaultGetInitialDataAction;
import app.calrivik.actions.DefaultGetTicketingProductsAction;
import app.calrivik.actions.DefaultStreamPaymentMethodsAndPreferredPaymentMethodAction;
import app.payment.PaymentComponent;
import app.payment.PaymentMethodMapperSource;

import dagger.internal.Preconditions;

import network.NetworkModule;

/**
 * Component for the ticket shop screen. The view model is made by the creator handed to the builder.
 */
public final class DaggerCalriVikComponent implements CalriVikViewModelHolder {
  /**
   * All four fields are set once by build(), which has already checked that each one is present,
   * so none is null here.
   */
  private final AppDependencies appDependencies;

  private final NetworkModule networkModule;

  private final PaymentComponent paymentComponent;

  private final CalriVikViewModelCreator viewModelCreator;

  private DaggerCalriVikComponent(AppDependencies appDependencies, NetworkModule networkModule,
      PaymentComponent paymentComponent, CalriVikViewModelCreator viewModelCreator) {
    this.appDependencies = appDependencies;
    this.networkModule = networkModule;
    this.paymentComponent = paymentComponent;
    this.viewModelCreator = viewModelCreator;
  }

  /**
   * All four Builder setters must be called before build(), or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Draws three collaborators from the payment component; a null from any of those getters throws
   * NullPointerException at this point.
   */
  private DefaultStreamPaymentMethodsAndPreferredPaymentMethodAction defaultStreamPaymentMethodsAndPreferredPaymentMethodAction() {
    return new DefaultStreamPaymentMethodsAndPreferredPaymentMethodAction(
        Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentOptionsSource()),
        Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentMethodsSource()),
        Preconditions.checkNotNullFromComponent(paymentComponent.getFindPreferredPaymentMethodAction()));
  }

  /**
   * Pairs the app's time provider with the passenger API bundle from the network module.
   */
  private DefaultGetTicketingProductsAction defaultGetTicketingProductsAction() {
    return new DefaultGetTicketingProductsAction(
        Preconditions.checkNotNullFromComponent(appDependencies.getTimeProvider()),
        Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()));
  }

  private DefaultGetInitialDataAction defaultGetInitialDataAction() {
    return new DefaultGetInitialDataAction(defaultGetTicketingProductsAction(),
        defaultStreamPaymentMethodsAndPreferredPaymentMethodAction());
  }

  @Override
  public CalriVikViewModel2 getViewModel() {
    // Arguments go to the creator by position, so this order must match the creator's parameters.
    // The payment method mapper comes from a shared factory instance, not from the component's
    // inputs.
    return viewModelCreator.createViewModel(
        defaultGetInitialDataAction(),
        PaymentMethodMapperSource.MapperFactory.INSTANCE.getMapper(),
        Preconditions.checkNotNullFromComponent(paymentComponent.getFormatMoneyAction()),
        Preconditions.checkNotNullFromComponent(appDependencies.getTimeFormatter()),
        Preconditions.checkNotNullFromComponent(paymentComponent.getPurchaseTicketingProductAction()),
        defaultStreamPaymentMethodsAndPreferredPaymentMethodAction());
  }

  /**
   * Each setter rejects null at once, so a null argument fails at the call rather than at build().
   */
  public static final class Builder {
    private AppDependencies appDependencies;

    private NetworkModule networkModule;

    private PaymentComponent paymentComponent;

    private CalriVikViewModelCreator viewModelCreator;

    private Builder() {
    }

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

    public Builder viewModelCreator(CalriVikViewModelCreator viewModelCreator) {
      this.viewModelCreator = Preconditions.checkNotNull(viewModelCreator);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class, so a
     * forgotten setter fails here instead of later inside getViewModel.
     */
    public DaggerCalriVikComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(viewModelCreator, CalriVikViewModelCreator.class);
      return new DaggerCalriVikComponent(appDependencies, networkModule, paymentComponent, viewModelCreator);
    }
  }
}
