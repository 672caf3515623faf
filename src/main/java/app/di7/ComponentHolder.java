/*
 * Assembles a SupportComponent from a NetworkModule and a GetSupportEmailAddressActionFactory.
 * Callers get a Builder, pass the NetworkModule to setDependencies, then call build, which creates
 * the module if needed and hands both to a private implementation. That implementation answers
 * each request for a GetSupportEmailAddressAction by pairing the module with the email dependency
 * taken from the NetworkModule.
 */
package app.di7;

import network.NetworkModule;
import dagger.internal.Preconditions;
import support.GetSupportEmailAddressAction;
import support.GetSupportEmailAddressActionFactory;
import support.GetSupportEmailAddressActionModule;

public final class ComponentHolder {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NetworkModule dependencies;

    private GetSupportEmailAddressActionFactory module;

    private Builder() {
    }

    public Builder setDependencies(NetworkModule dependencies) {
      // A null argument is rejected at once, so build only has to catch the case where this setter
      // was never called.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public SupportComponent build() {
      // The Builder has no setter for this module, so the first build creates it. A second build
      // on the same Builder reuses that same instance.
      if (module == null) {
        this.module = new GetSupportEmailAddressActionFactory();
      }
      // Throws if setDependencies was never called, so a component never exists without its
      // NetworkModule.
      Preconditions.checkBuilderRequirement(dependencies, NetworkModule.class);
      return new ComponentImpl(module, dependencies);
    }
  }

  private static final class ComponentImpl implements SupportComponent {
    private final ComponentImpl self = this;

    private final GetSupportEmailAddressActionFactory module;

    private final NetworkModule dependencies;

    private ComponentImpl(GetSupportEmailAddressActionFactory moduleParam,
        NetworkModule dependenciesParam) {
      this.module = moduleParam;
      this.dependencies = dependenciesParam;
    }

    @Override
    public GetSupportEmailAddressAction getSupportEmailAddressAction() {
      // Nothing is cached here: every call fetches the email dependency again, fails with an
      // exception if it is null, and builds a new action through provideAction.
      return GetSupportEmailAddressActionModule.provideAction(module,
          Preconditions.checkNotNullFromComponent(dependencies.supportEmailDependency()));
    }
  }
}
