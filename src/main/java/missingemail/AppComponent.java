/*
 * Builds a MissingEmailViewModel from a UserComponent. The builder collects a BootstrapModule and
 * a UserComponent, and build() checks that both were set. Each getViewModel() call then builds a
 * view model from the user profile action, the session store and a new DefaultEmailValidator. The
 * implementation checks the BootstrapModule but does not keep it.
 */
package missingemail;

import app.providers.UserComponent;
import bootstrap.BootstrapModule;
import dagger.internal.Preconditions;

/**
 * Component that builds view models from the app module and the user component.
 */
public final class AppComponent {

    /**
     * Component implementation backed by the user component.
     */
    private static final class AppComponentImpl implements ViewModelHolder {
        private final AppComponentImpl self;
        private final UserComponent storageModule;

        private MissingEmailViewModel createComponent() {
            // Each getter result goes through checkNotNullFromComponent, so a null from the
            // UserComponent fails here rather than inside the view model.
            return new MissingEmailViewModel(Preconditions.checkNotNullFromComponent(this.storageModule.getGetUserProfileAction()), Preconditions.checkNotNullFromComponent(this.storageModule.getSessionStore()), new DefaultEmailValidator());
        }

        private AppComponentImpl(BootstrapModule bootstrapModule, UserComponent storageModule) {
            this.self = this;
            this.storageModule = storageModule;
        }

        @Override // missingemail.ViewModelHolder
        public MissingEmailViewModel2 getViewModel() {
            // Nothing is cached, so every call returns a new view model.
            return createComponent();
        }
    }

    public static final class AppComponentBuilder {
        private BootstrapModule bootstrapModule;
        private UserComponent storageModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder bootstrapModule(BootstrapModule bootstrapModule) {
            this.bootstrapModule = Preconditions.checkNotNull(bootstrapModule);
            return this;
        }

        public ViewModelHolder build() {
            // Both setters must be called before build(), and a missing one makes
            // checkBuilderRequirement throw.
            Preconditions.checkBuilderRequirement(this.bootstrapModule, BootstrapModule.class);
            Preconditions.checkBuilderRequirement(this.storageModule, UserComponent.class);
            return new AppComponentImpl(this.bootstrapModule, this.storageModule);
        }

        public AppComponentBuilder userComponent(UserComponent storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }
}
