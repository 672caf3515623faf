/*
 * Builds the edit-name view model graph by hand. The Builder null-checks each setter, and build()
 * requires both the user component and the app dependencies. Each getViewModel() call creates a
 * new view model from the user component's profile actions.
 */
package editname;

import app.bootstrap.AppDependencies;
import app.providers.UserComponent;
import dagger.internal.Preconditions;

/**
 * Entry point for the edit-name graph. Nothing is scoped, so every getViewModel() builds a new
 * view model.
 */
final class DaggerEditNameComponent {
  private DaggerEditNameComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private UserComponent userComponent;

    private AppDependencies dependencies;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public Builder dependencies(AppDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever dependency was not set.
     */
    public EditNameComponent build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(dependencies, AppDependencies.class);
      return new EditNameComponentImpl(userComponent);
    }
  }

  private static final class EditNameComponentImpl implements EditNameComponent {
    private final UserComponent userComponent;

    private EditNameComponentImpl(UserComponent userComponent) {
      this.userComponent = userComponent;
    }

    @Override
    public EditNameViewModel getViewModel() {
      // A provider that returns null makes checkNotNullFromComponent throw here.
      return new DefaultEditNameViewModel(Preconditions.checkNotNullFromComponent(userComponent.getGetUserProfileAction()), Preconditions.checkNotNullFromComponent(userComponent.getEditUserProfileAction()));
    }
  }
}
