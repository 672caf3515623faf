package missingemail;

import app.providers.UserComponent;
import di.AppModule;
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
            // The UserComponent getters run each time a view model is built, not when the
            // component is built. Each call also creates a new BaseViewModel.
            return new MissingEmailViewModel(Preconditions.checkNotNullFromComponent(this.storageModule.getGetUserProfileAction()), Preconditions.checkNotNullFromComponent(this.storageModule.getSessionStore()), new BaseViewModel());
        }

        private AppComponentImpl(AppModule appModule, UserComponent storageModule) {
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
        private AppModule appModule;
        private UserComponent storageModule;

        /**
         * Private, so builder() is the only way to obtain a builder.
         */
        private AppComponentBuilder() {
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public ViewModelHolder build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(this.storageModule, UserComponent.class);
            return new AppComponentImpl(this.appModule, this.storageModule);
        }

        public AppComponentBuilder storageModule(UserComponent storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }
}
