/*
 * Builds onboarding view models from app dependencies. The builder refuses a null AppDependencies
 * and build refuses a missing one. viewModel reads the preferences and the user auth store from
 * them on every call, failing if either is null.
 */
package onboarding;

import app.bootstrap.AppDependencies;
import dagger.internal.Preconditions;

public final class OnboardingComponent {
  private final AppDependencies dependencies;

  private OnboardingComponent(AppDependencies dependenciesParam) {
    this.dependencies = dependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call builds a new view model over the "didShowOnboarding" preference.
   */
  public OnboardingViewModel viewModel() {
    return new DefaultOnboardingViewModel(new OnboardingPreferences().didShowOnboardingPreference(
        Preconditions.checkNotNullFromComponent(dependencies.getPreferences()),
        Preconditions.checkNotNullFromComponent(dependencies.getUserAuthStore())));
  }

  public static final class Builder {
    private AppDependencies dependencies;

    private Builder() {
    }

    public Builder dependencies(AppDependencies dependencies) {
      // A null fails here at once with a NullPointerException rather than later in viewModel.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public OnboardingComponent build() {
      // Throws IllegalStateException if dependencies was never set.
      Preconditions.checkBuilderRequirement(dependencies, AppDependencies.class);
      return new OnboardingComponent(dependencies);
    }
  }
}
