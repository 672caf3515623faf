/*
 * Builds the edit-email view model graph by hand. The Builder takes three dependencies, and each
 * setter rejects null at once. build() requires all three to be set, then hands userComponent and
 * the bootstrap dependencies to the implementation. Each getViewModel() call composes a fresh
 * DefaultLoadEmailDataAction from the profile action and the bootstrap repository, then wraps it
 * with the edit-profile action in a new view model.
 */
package editemail;

import app.bootstrap.AppDependencies;
import app.providers.UserComponent;
import dagger.internal.Preconditions;
import dependencies.RxJava2Dependencies;

/**
 * Entry point for the edit-email graph. Nothing is scoped, so every getViewModel() builds a new
 * view model.
 */
final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private UserComponent userComponent;

    private AppDependencies appDependencies;

    private RxJava2Dependencies bootstrapDependencies;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException here, at set time, rather than later in build().
     */
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder bootstrapDependencies(RxJava2Dependencies bootstrapDependencies) {
      this.bootstrapDependencies = Preconditions.checkNotNull(bootstrapDependencies);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type when any setter
     * was never called.
     */
    public EditEmailViewModelProvider build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(bootstrapDependencies, RxJava2Dependencies.class);
      return new EditEmailComponentImpl(userComponent, bootstrapDependencies);
    }
  }

  private static final class EditEmailComponentImpl implements EditEmailViewModelProvider {
    private final UserComponent userComponent;

    private final RxJava2Dependencies bootstrapDependencies;

    private EditEmailComponentImpl(UserComponent userComponent, RxJava2Dependencies bootstrapDependencies) {
      this.userComponent = userComponent;
      this.bootstrapDependencies = bootstrapDependencies;
    }

    /**
     * A new action is built on each call, so view models never share one.
     */
    private DefaultLoadEmailDataAction loadEmailDataAction() {
      return new DefaultLoadEmailDataAction(Preconditions.checkNotNullFromComponent(userComponent.getGetUserProfileAction()), Preconditions.checkNotNullFromComponent(bootstrapDependencies.getBootstrapRepository()));
    }

    @Override
    public EditEmailViewModel getViewModel() {
      // checkNotNullFromComponent throws if a provider method of the user component returns null.
      return new DefaultEditEmailViewModel(loadEmailDataAction(), Preconditions.checkNotNullFromComponent(userComponent.getEditUserProfileAction()));
    }
  }
}
