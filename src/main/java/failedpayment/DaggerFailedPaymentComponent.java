/*
 * Builds the failed-payment view model graph by hand. The Builder takes four dependencies,
 * null-checks each setter and requires all four in build(). The implementation keeps them and
 * builds a new DefaultFailedPaymentViewModel on each viewModel() call. The bootstrap repository
 * comes from the map dependencies, the failed-rides action from the inject module, the purchase
 * executor and money formatter from the payment component, and the method repository and row
 * formatter from FailedPaymentModule.
 */
package failedpayment;

import app.bootstrap.AppDependencies;
import app.inject.InjectModule;
import app.payment.PaymentComponent;
import dagger.internal.Preconditions;
import map.MapDependencies;

public final class DaggerFailedPaymentComponent {
  private DaggerFailedPaymentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;
    private MapDependencies mapDependencies;
    private PaymentComponent paymentComponent;
    private InjectModule injectModule;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder mapDependencies(MapDependencies mapDependencies) {
      this.mapDependencies = Preconditions.checkNotNull(mapDependencies);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    /**
     * The setter is named injectDependencies, yet it fills the InjectModule slot checked in
     * build().
     */
    public Builder injectDependencies(InjectModule injectModule) {
      this.injectModule = Preconditions.checkNotNull(injectModule);
      return this;
    }

    /**
     * Each unset dependency makes checkBuilderRequirement throw IllegalStateException naming its
     * type.
     */
    public FailedPaymentComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(mapDependencies, MapDependencies.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(injectModule, InjectModule.class);
      return new FailedPaymentComponentImpl(appDependencies, mapDependencies, paymentComponent, injectModule);
    }
  }

  private static final class FailedPaymentComponentImpl implements FailedPaymentComponent {
    private final AppDependencies appDependencies;
    private final MapDependencies mapDependencies;
    private final PaymentComponent paymentComponent;
    private final InjectModule injectModule;

    private FailedPaymentComponentImpl(AppDependencies appDependencies,
        MapDependencies mapDependencies, PaymentComponent paymentComponent, InjectModule injectModule) {
      this.appDependencies = appDependencies;
      this.mapDependencies = mapDependencies;
      this.paymentComponent = paymentComponent;
      this.injectModule = injectModule;
    }

    @Override
    public FailedPaymentViewModel viewModel() {
      // Providers are called anew each time, so two view models share only what those providers
      // return.
      return new DefaultFailedPaymentViewModel(
          mapDependencies.getBootstrapRepository(),
          injectModule.provideRidesWithFailedPaymentsAction(),
          FailedPaymentModule.INSTANCE.providePaymentMethodRepository(appDependencies),
          paymentComponent.getPurchaseBookingExecutor(),
          paymentComponent.getFormatMoneyAction(),
          FailedPaymentModule.INSTANCE.provideRideItemFormatter(appDependencies, paymentComponent));
    }
  }
}
