/*
 * Builds a PhoneNumberComponent whose getService() returns a new PhoneNumberServiceImpl on every
 * call. The Builder takes four dependencies, passing each through Preconditions.checkNotNull, and
 * build() checks all four with checkBuilderRequirement before constructing the implementation. The
 * implementation keeps the StripeComponent and the service locator, and combines the adapter and
 * init action from StripeComponent with a PhoneNumberModule wrapping the locator's repository into
 * the service.
 */
package ui.phonenumber;

import app.bootstrap.AppDependencies;
import app.di2.ServiceLocator;
import apiclient.ApiClientBuilder;
import di.StripeComponent;
import inject.Preconditions;
import phone.PhoneNumberModule;

public final class ServiceComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private ApiClientBuilder apiClientBuilder;

    private StripeComponent stripeComponent;

    private ServiceLocator serviceLocator;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder apiClientBuilder(ApiClientBuilder apiClientBuilder) {
      this.apiClientBuilder = Preconditions.checkNotNull(apiClientBuilder);
      return this;
    }

    public Builder stripeComponent(StripeComponent stripeComponent) {
      this.stripeComponent = Preconditions.checkNotNull(stripeComponent);
      return this;
    }

    public Builder serviceLocator(ServiceLocator serviceLocator) {
      this.serviceLocator = Preconditions.checkNotNull(serviceLocator);
      return this;
    }

    /**
     * build() checks in the order app dependencies, API client builder, StripeComponent, service
     * locator.
     */
    public PhoneNumberComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(apiClientBuilder, ApiClientBuilder.class);
      Preconditions.checkBuilderRequirement(stripeComponent, StripeComponent.class);
      Preconditions.checkBuilderRequirement(serviceLocator, ServiceLocator.class);
      return new ServiceComponentImpl(appDependencies, apiClientBuilder, stripeComponent, serviceLocator);
    }
  }

  private static final class ServiceComponentImpl implements PhoneNumberComponent {
    private final StripeComponent stripeComponent;

    private final ServiceLocator serviceLocator;

    private final ServiceComponentImpl serviceComponentImpl = this;

    /**
     * Only the StripeComponent and ServiceLocator are stored; the factory methods below draw
     * everything from these two.
     */
    private ServiceComponentImpl(AppDependencies appDependenciesParam,
        ApiClientBuilder apiClientBuilderParam, StripeComponent stripeComponentParam,
        ServiceLocator serviceLocatorParam) {

      this.stripeComponent = stripeComponentParam;
      this.serviceLocator = serviceLocatorParam;
    }

    /**
     * Each call also builds a new PhoneNumberModule; whether the adapter and init action are
     * shared depends on StripeComponent.
     */
    private PhoneNumberServiceImpl phoneNumberServiceImpl() {
      return new PhoneNumberServiceImpl(Preconditions.checkNotNullFromComponent(stripeComponent.stripeAdapter()), Preconditions.checkNotNullFromComponent(stripeComponent.initAction()), phoneNumberModule());
    }

    private PhoneNumberModule phoneNumberModule() {
      // The repository from the service locator goes through checkNotNullFromComponent before the
      // module is built.
      return new PhoneNumberModule(Preconditions.checkNotNullFromComponent(serviceLocator.getRepository()));
    }

    @Override
    public PhoneNumberService getService() {
      return phoneNumberServiceImpl();
    }
  }
}
