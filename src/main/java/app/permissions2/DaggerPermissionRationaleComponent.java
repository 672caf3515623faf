/*
 * Package-private graph for the permission rationale screen: the builder needs both holders, and
 * each getViewModel call builds a new view model with a new location settings checker from values
 * read at that moment.
 */
package app.permissions2;

import app.bootstrap.AppDependencies;
import app.location2.AppGraph;
import dagger.internal.Preconditions;

final class DaggerPermissionRationaleComponent {
  private DaggerPermissionRationaleComponent() {
  }

  /**
   * Each call returns a separate builder with both fields unset.
   */
  static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private AppDependencies appDependencies;

    private AppGraph coreDependencies;

    private Builder() {
    }

    Builder appDependencies(AppDependencies appDependencies) {
      // Rejects null at once and returns the builder for chaining.
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    Builder coreDependencies(AppGraph coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    PermissionRationaleComponentImpl build() {
      // Throws IllegalStateException for the first holder never set, appDependencies before
      // coreDependencies.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(coreDependencies, AppGraph.class);
      return new PermissionRationaleComponentImpl(appDependencies, coreDependencies);
    }
  }

  static final class PermissionRationaleComponentImpl {
    private final AppDependencies appDependencies;

    private final AppGraph coreDependencies;

    private PermissionRationaleComponentImpl(AppDependencies appDependenciesParam,
        AppGraph coreDependenciesParam) {
      this.appDependencies = appDependenciesParam;
      this.coreDependencies = coreDependenciesParam;
    }

    /**
     * Feature flags and the suppression action come from coreDependencies; the settings client,
     * location request and dispatcher from appDependencies; a null from any of them throws.
     */
    PermissionRationaleViewModel getViewModel() {
      return new DefaultPermissionRationaleViewModel(
          Preconditions.checkNotNullFromComponent(coreDependencies.getFeatureFlags()),
          Preconditions.checkNotNullFromComponent(coreDependencies.getSetSuppressionAction()),
          new DefaultLocationSettingsChecker(
              Preconditions.checkNotNullFromComponent(appDependencies.getSettingsClient()),
              Preconditions.checkNotNullFromComponent(appDependencies.getLocationRequest())),
          Preconditions.checkNotNullFromComponent(appDependencies.getDispatcher()));
    }
  }
}
