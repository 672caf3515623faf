package missingemail;

import app.providers.UserComponent;
import di.AppModule;
import nx.i_2;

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
            return new MissingEmailViewModel(i_2.d(this.storageModule.getGetUserProfileAction()), i_2.d(this.storageModule.getSessionStore()), new BaseViewModel());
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
            this.appModule = i_2.b(appModule);
            return this;
        }

        public ViewModelHolder build() {
            i_2.a(this.appModule, AppModule.class);
            i_2.a(this.storageModule, UserComponent.class);
            return new AppComponentImpl(this.appModule, this.storageModule);
        }

        public AppComponentBuilder storageModule(UserComponent storageModule) {
            this.storageModule = i_2.b(storageModule);
            return this;
        }
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }
}
