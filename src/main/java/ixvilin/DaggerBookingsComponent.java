/*
 * Builds a BookingsComponent through a fluent builder that needs both an AppDependencies and an
 * InjectModule. Each setter rejects null at once, and build() fails if either setter was never
 * called. The component keeps the InjectModule, and every getViewModel() call creates a new
 * DefaultBookingsViewModel around the action that the module provides at that call.
 */
package ixvilin;

import app.bootstrap.AppDependencies;
import app.inject.InjectModule;
import dagger.internal.Preconditions;

public final class DaggerBookingsComponent {
  private DaggerBookingsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;
    private InjectModule injectModule;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder injectModule(InjectModule injectModule) {
      this.injectModule = Preconditions.checkNotNull(injectModule);
      return this;
    }

    public BookingsComponent build() {
      // checkBuilderRequirement throws IllegalStateException when its value was never set; the
      // checks run in this order, so a missing AppDependencies is reported first.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(injectModule, InjectModule.class);
      return new BookingsComponentImpl(injectModule);
    }
  }

  private static final class BookingsComponentImpl implements BookingsComponent {
    private final InjectModule injectModule;

    private BookingsComponentImpl(InjectModule injectModule) {
      this.injectModule = injectModule;
    }

    @Override
    public BookingsViewModel getViewModel() {
      // A new view model is made per call, so two reads of viewModel give two separate instances.
      return new DefaultBookingsViewModel(injectModule.provideRidesWithFailedPaymentsAction());
    }
  }
}
