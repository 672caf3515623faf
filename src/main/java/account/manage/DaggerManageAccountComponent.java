/*
 * Builds the manage-account component by hand in the Dagger style. The Builder collects its
 * inputs, and build() refuses to run until all five required ones are set. The component then
 * builds its view model from the network and app-component modules. Callers chain the setters in
 * any order and finish with build(); viewModel() can then be called as often as needed.
 */
package account.manage;

import app.bootstrap.AppDependencies;
import app.di.AppComponentModule;
import app.di2.ServiceLocator;
import app.map.MapModule;
import app.payment.PaymentComponent;
import dagger.internal.Preconditions;
import network.NetworkModule;
import userdata.DefaultDeleteAndLogoutUserAction;

public final class DaggerManageAccountComponent {
  private DaggerManageAccountComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;
    private NetworkModule networkModule;
    private AppComponentModule appComponentModule;
    private PaymentComponent paymentComponent;
    private ServiceLocator serviceLocatorModule;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      // Each setter rejects null at once through checkNotNull, so a bad argument fails at the call
      // that passed it rather than later inside build().
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder mapModule(MapModule mapModule) {
      Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appComponentModule(AppComponentModule appComponentModule) {
      this.appComponentModule = Preconditions.checkNotNull(appComponentModule);
      return this;
    }

    public Builder paymentComponent(PaymentComponent paymentComponent) {
      this.paymentComponent = Preconditions.checkNotNull(paymentComponent);
      return this;
    }

    public Builder serviceLocatorModule(ServiceLocator serviceLocatorModule) {
      this.serviceLocatorModule = Preconditions.checkNotNull(serviceLocatorModule);
      return this;
    }

    public ManageAccountComponent build() {
      // Each check throws an IllegalStateException naming the class if its setter was never
      // called; for example, leaving out paymentComponent fails here even though the other four
      // are set.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(appComponentModule, AppComponentModule.class);
      Preconditions.checkBuilderRequirement(paymentComponent, PaymentComponent.class);
      Preconditions.checkBuilderRequirement(serviceLocatorModule, ServiceLocator.class);
      return new ManageAccountComponentImpl(networkModule, appComponentModule);
    }
  }

  private static final class ManageAccountComponentImpl implements ManageAccountComponent {
    private final NetworkModule networkModule;
    private final AppComponentModule appComponentModule;

    private ManageAccountComponentImpl(NetworkModule networkModule, AppComponentModule appComponentModule) {
      this.networkModule = networkModule;
      this.appComponentModule = appComponentModule;
    }

    @Override
    public ManageAccountViewModel viewModel() {
      // Nothing is cached, so each call builds a new view model and a new delete-and-logout
      // action, asking the modules again. checkNotNullFromComponent throws if a module method
      // hands back null.
      return new ManageAccountViewModel(
          Preconditions.checkNotNullFromComponent(appComponentModule.getUserDataStateSource()),
          new DefaultDeleteAndLogoutUserAction(
              Preconditions.checkNotNullFromComponent(networkModule.passengerApiBundle()),
              Preconditions.checkNotNullFromComponent(appComponentModule.getLogoutNotifier())));
    }
  }
}
