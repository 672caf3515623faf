/*
 * Wires a help view model without generated bindings. The builder collects three required
 * dependencies. ComponentImpl turns the network module's API client and the product selection's
 * selected-product action into a DefaultBaseHelpDataLoader, which backs a
 * DefaultBaseHelpViewModel.
 */
package help.base;

import app.product.selection.ProductSelectionComponent;
import dagger.internal.Preconditions;
import network.NetworkModule;
import session.SessionConfig;

public final class HelpComponent {
  private HelpComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SessionConfig sessionConfig;
    private NetworkModule networkModule;
    private ProductSelectionComponent productSelection;

    private Builder() {
    }

    public Builder sessionConfig(SessionConfig sessionConfig) {
      // Preconditions.checkNotNull throws on null at once; calling a setter again replaces the
      // earlier value.
      this.sessionConfig = Preconditions.checkNotNull(sessionConfig);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder productSelection(ProductSelectionComponent productSelection) {
      this.productSelection = Preconditions.checkNotNull(productSelection);
      return this;
    }

    public ComponentImpl build() {
      // Each check throws IllegalStateException naming the class whose setter was never called.
      Preconditions.checkBuilderRequirement(sessionConfig, SessionConfig.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(productSelection, ProductSelectionComponent.class);
      return new ComponentImpl(networkModule, productSelection);
    }
  }

  public static final class ComponentImpl {
    private final NetworkModule networkModule;
    private final ProductSelectionComponent productSelection;

    private ComponentImpl(NetworkModule networkModule, ProductSelectionComponent productSelection) {
      this.networkModule = networkModule;
      this.productSelection = productSelection;
    }

    /**
     * Builds a new loader per call; checkNotNullFromComponent throws when either getter returns
     * null.
     */
    private DefaultBaseHelpDataLoader dataLoader() {
      return new DefaultBaseHelpDataLoader(
          Preconditions.checkNotNullFromComponent(networkModule.getApiClient()),
          Preconditions.checkNotNullFromComponent(productSelection.getSelectedProductAction()));
    }

    /**
     * Each call builds a new view model and loader, reading both dependencies afresh.
     */
    public BaseHelpViewModel viewModel() {
      return new DefaultBaseHelpViewModel(dataLoader());
    }
  }
}
