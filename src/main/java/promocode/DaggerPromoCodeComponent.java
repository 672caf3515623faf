/*
 * Builds the promo code component from a PromoCodeAndType module, the app dependencies and the
 * network module, and all three are required. The built component keeps only the module and the
 * network module. On each viewModel call it makes a PromoViewModel from the module's type and
 * code, with a redeemer over the network module's passenger API bundle.
 */
package promocode;

import app.bootstrap.AppDependencies;

import dagger.internal.Preconditions;

import network.NetworkModule;

/**
 * Entry point for PromoCodeComponent. The private constructor leaves builder() as the only way in.
 */
public final class DaggerPromoCodeComponent {
  private DaggerPromoCodeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PromoCodeAndType promoCodeModule;

    private AppDependencies appDependencies;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Null is rejected at the setter, so a bad value fails here instead of at build().
     */
    public Builder promoCodeModule(PromoCodeAndType module) {
      this.promoCodeModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public PromoCodeComponent build() {
      // Each dependency whose setter was never called makes build() throw an IllegalStateException
      // naming its class, checked in this order.
      Preconditions.checkBuilderRequirement(promoCodeModule, PromoCodeAndType.class);
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new PromoCodeComponentImpl(promoCodeModule, networkModule);
    }
  }

  private static final class PromoCodeComponentImpl implements PromoCodeComponent {
    private final PromoCodeAndType promoCodeModule;

    private final NetworkModule networkModule;

    private PromoCodeComponentImpl(PromoCodeAndType promoCodeModuleParam,
        NetworkModule networkModuleParam) {
      this.promoCodeModule = promoCodeModuleParam;
      this.networkModule = networkModuleParam;
    }

    /**
     * A null bundle from networkModule throws a NullPointerException before any view model is
     * built.
     */
    @Override
    public PromoCodeViewModel viewModel() {
      // A new view model and redeemer on every call; nothing is scoped.
      return new PromoViewModel(promoCodeModule.getType(), new DefaultPromoCodeRedeemer(Preconditions.checkNotNullFromProvides(networkModule.passengerApiBundle())), promoCodeModule.getCode());
    }
  }
}
