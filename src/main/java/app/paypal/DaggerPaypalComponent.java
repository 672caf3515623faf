/*
 * Builds the add-PayPal view model: the builder requires three holders, build checks them in
 * order, and the graph keeps the payment holder and the purchase state holder, reading from both
 * at each getViewModel call.
 */
package app.paypal;

import app.bootstrap.AppDependencies;
import app.payment.PaymentComponent;

import dagger.internal.Preconditions;

/**
 * Entry point for PaypalComponent. The private constructor leaves builder() as the only way in.
 */
public final class DaggerPaypalComponent {
  private DaggerPaypalComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private PaymentComponent paymentComponent;

    /**
     * Supplies the saved state handle; it is read from the holder each time a view model is built.
     */
    private HandleHolder purchaseState;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      // Null is rejected at once; setters may come in any order and return the builder for
      // chaining.
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    public Builder purchaseState(HandleHolder purchaseState) {
      this.purchaseState = Preconditions.checkNotNull(purchaseState);
      return this;
    }

    public PaypalComponent build() {
      // A setter never called makes build throw IllegalStateException, appDependencies checked
      // first, then paymentComponent, then purchaseState.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(purchaseState, HandleHolder.class);
      return new PaypalComponentImpl(paymentComponent, purchaseState);
    }
  }

  private static final class PaypalComponentImpl implements PaypalComponent {
    private final PaymentComponent paymentComponent;

    private final HandleHolder purchaseState;

    /**
     * Stores the two holders without reading them; their values are fetched only in getViewModel.
     */
    private PaypalComponentImpl(PaymentComponent paymentComponentParam,
        HandleHolder purchaseStateParam) {
      this.paymentComponent = paymentComponentParam;
      this.purchaseState = purchaseStateParam;
    }

    /**
     * A null from any of the payment holder's four getters throws here before the view model
     * exists.
     */
    @Override
    public AddPaypalViewModel getViewModel() {
      // A new view model on every read; the saved state handle keeps the flow across recreation.
      return new PaypalFlowViewModel(
          Preconditions.checkNotNullFromComponent(paymentComponent.getClientTokenProvider()),
          Preconditions.checkNotNullFromComponent(paymentComponent.getBrowserSwitchHandler()),
          Preconditions.checkNotNullFromComponent(paymentComponent.getPaymentAuthenticator()),
          Preconditions.checkNotNullFromComponent(paymentComponent.getBookingStatusSource()),
          purchaseState.getHandle());
    }
  }
}
