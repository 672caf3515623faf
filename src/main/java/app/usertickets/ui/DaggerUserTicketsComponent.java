/*
 * Builds the user tickets view model from a network module, a payment component and app
 * dependencies. The builder setters reject null, and build() throws unless all three are set. On
 * each getViewModel call, the component makes a new vouchers action and a new view model around
 * it. The action gets the passenger API bundle, money formatter, time formatter and time provider,
 * each checked for null as it is read.
 */
package app.usertickets.ui;

import app.bootstrap.AppDependencies;
import app.payment.PaymentComponent;

import dagger.internal.Preconditions;

import network.NetworkModule;
import ticketing.DefaultGetUserTicketingVouchersAction;

/**
 * Component for the user tickets screen. The private constructor leaves builder() as the only way in.
 */
public final class DaggerUserTicketsComponent implements UserTicketsComponent {
  private final NetworkModule networkModule;

  private final PaymentComponent paymentComponent;

  private final AppDependencies appDependencies;

  private DaggerUserTicketsComponent(NetworkModule networkModule,
      PaymentComponent paymentComponent, AppDependencies appDependencies) {
    this.networkModule = networkModule;
    this.paymentComponent = paymentComponent;
    this.appDependencies = appDependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once per getViewModel, so no action is shared between view models.
   */
  private DefaultGetUserTicketingVouchersAction defaultGetUserTicketingVouchersAction() {
    return new DefaultGetUserTicketingVouchersAction(
        Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()),
        Preconditions.checkNotNullFromComponent(paymentComponent.getFormatMoneyAction()),
        Preconditions.checkNotNullFromComponent(appDependencies.getTimeFormatter()),
        Preconditions.checkNotNullFromComponent(appDependencies.getTimeProvider()));
  }

  @Override
  public UserTicketsViewModel getViewModel() {
    return new DefaultUserTicketingVouchersViewModel(defaultGetUserTicketingVouchersAction());
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private PaymentComponent paymentComponent;

    private AppDependencies appDependencies;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * All three are required; none has a default.
     */
    public DaggerUserTicketsComponent build() {
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      return new DaggerUserTicketsComponent(networkModule, paymentComponent, appDependencies);
    }
  }
}
