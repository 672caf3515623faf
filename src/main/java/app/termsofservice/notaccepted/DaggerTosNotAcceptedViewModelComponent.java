package app.termsofservice.notaccepted;

import dagger.internal.Preconditions;

/**
 * Entry point for the TosNotAccepted view model graph. The private constructor leaves builder()
 * as the only way in.
 */
final class DaggerTosNotAcceptedViewModelComponent {
  private DaggerTosNotAcceptedViewModelComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private TosNotAcceptedComponent component;

    private Builder() {
    }

    public Builder component(TosNotAcceptedComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails if component was never set.
     */
    public TosNotAcceptedViewModelProvider build() {
      Preconditions.checkBuilderRequirement(component, TosNotAcceptedComponent.class);
      return new TosNotAcceptedViewModelComponentImpl(component);
    }
  }

  /**
   * Builds a new view model on each read of viewModel, around the component's provider.
   */
  private static final class TosNotAcceptedViewModelComponentImpl implements TosNotAcceptedViewModelProvider {
    private final TosNotAcceptedComponent component;

    private TosNotAcceptedViewModelComponentImpl(TosNotAcceptedComponent component) {
      this.component = component;
    }

    @Override
    public TosNotAcceptedViewModel getViewModel() {
      return new TosNotAcceptedViewModelCreator().createViewModel(
          Preconditions.checkNotNullFromComponent(component.getProvider()));
    }
  }
}
