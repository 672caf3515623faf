/*
 * Builds the phone-number screen's view model from dependencies handed in from outside. Callers
 * take a Builder from factory(), call each of its four setters, then build(), which passes
 * networkComponent and stripeComponent to PhoneNumberComponentImpl. Each getViewModel() call then
 * has PhoneNumberViewModelCreator assemble the view model from a URL action and a send-number
 * action, both built over the passenger API bundle, plus the init action from stripeComponent.
 */
package app.phonenumber;

import api.ApiClientBuilder;
import app.bootstrap.AppDependencies;
import dagger.internal.Preconditions;
import di.StripeComponent;
import java.util.Collections;
import java.util.Optional;
import login.DefaultGetUrlsAction;
import login.DefaultSendPhoneNumberAction;
import network.NetworkModule;
import whitelabel.WhiteLabelFeature;

public interface PhoneNumberComponent {
  PhoneNumberViewModel getViewModel();

  static Builder factory() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through checkNotNull and returns the builder, so the calls
   * can be chained in any order.
   */
  final class Builder {
    private ApiClientBuilder apiClientBuilderComponent;

    private AppDependencies applicationComponent;

    private NetworkModule networkComponent;

    private StripeComponent stripeComponent;

    private Builder() {
    }

    public Builder apiClientBuilderComponent(ApiClientBuilder apiClientBuilderComponent) {
      this.apiClientBuilderComponent = Preconditions.checkNotNull(apiClientBuilderComponent);
      return this;
    }

    public Builder applicationComponent(AppDependencies applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder networkComponent(NetworkModule networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder stripeComponent(StripeComponent stripeComponent) {
      this.stripeComponent = Preconditions.checkNotNull(stripeComponent);
      return this;
    }

    /**
     * Throws through checkBuilderRequirement when any of the four setters was never called.
     */
    public PhoneNumberComponent build() {
      Preconditions.checkBuilderRequirement(apiClientBuilderComponent, ApiClientBuilder.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkModule.class);
      Preconditions.checkBuilderRequirement(stripeComponent, StripeComponent.class);
      return new PhoneNumberComponentImpl(networkComponent, stripeComponent);
    }
  }

  /**
   * No white-label feature is configured in this build, so the set handed to the creator is empty.
   */
  final class PhoneNumberComponentImpl implements PhoneNumberComponent {
    private final NetworkModule networkComponent;

    private final StripeComponent stripeComponent;

    private PhoneNumberComponentImpl(NetworkModule networkComponentParam,
        StripeComponent stripeComponentParam) {
      this.networkComponent = networkComponentParam;
      this.stripeComponent = stripeComponentParam;
    }

    @Override
    public PhoneNumberViewModel getViewModel() {
      // A new view model and new actions are made on every call; passengerApiBundle() is asked
      // once per action, and checkNotNullFromComponent throws if it or getInitAction() returns
      // null.
      return new PhoneNumberViewModelCreator().create(
          Optional.<String>empty(),
          new DefaultGetUrlsAction(Preconditions.checkNotNullFromComponent(networkComponent.passengerApiBundle())),
          new DefaultSendPhoneNumberAction(Preconditions.checkNotNullFromComponent(networkComponent.passengerApiBundle())),
          Preconditions.checkNotNullFromComponent(stripeComponent.getInitAction()),
          Collections.<WhiteLabelFeature>emptySet());
    }
  }
}
