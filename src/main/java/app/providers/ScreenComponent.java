/*
 * Assembles the user-profile dependencies. The builder collects four modules, and build checks
 * that each was set before returning an implementation of UserComponent. Setters may be called in
 * any order, but all four must precede build. Every accessor on the implementation builds a fresh
 * object graph through the private create methods, so no action instance is reused between calls.
 * Values pulled from the modules are checked with Dagger preconditions, which throw
 * NullPointerException if a module method returns null.
 */
package app.providers;

import app.bootstrap.AppDependencies;
import app.di2.ServiceLocator;
import app.di4.AppComponent;
import dagger.internal.Preconditions;
import network.NetworkModule;

public final class ScreenComponent {
    public static ScreenComponentBuilder builder() {
        return new ScreenComponentBuilder();
    }

    public static final class ScreenComponentBuilder {
        private AppDependencies dataModule;

        private ServiceLocator uiModule;

        private AppComponent storeModule;

        private NetworkModule activityModule;

        private ScreenComponentBuilder() {
        }

        /**
         * checkNotNull rejects null immediately, so build only ever sees fields that were never
         * set, not explicit nulls.
         */
        public ScreenComponentBuilder setDataModule(AppDependencies dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class of the first unset
         * module. If only setDataModule was called, it fails at the ServiceLocator check, the
         * second in this order.
         */
        public UserComponent build() {
            Preconditions.checkBuilderRequirement(dataModule, AppDependencies.class);
            Preconditions.checkBuilderRequirement(uiModule, ServiceLocator.class);
            Preconditions.checkBuilderRequirement(storeModule, AppComponent.class);
            Preconditions.checkBuilderRequirement(activityModule, NetworkModule.class);
            return new ScreenComponentImpl(dataModule, uiModule, storeModule, activityModule);
        }

        public ScreenComponentBuilder setActivityModule(NetworkModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ScreenComponentBuilder setStoreModule(AppComponent storeModule) {
            this.storeModule = Preconditions.checkNotNull(storeModule);
            return this;
        }

        public ScreenComponentBuilder setUiModule(ServiceLocator uiModule) {
            this.uiModule = Preconditions.checkNotNull(uiModule);
            return this;
        }
    }

    private static final class ScreenComponentImpl implements UserComponent {
        private final ScreenComponentImpl self = this;

        private final ServiceLocator uiModule;

        private final NetworkModule activityModule;

        private final AppDependencies dataModule;

        private ScreenComponentImpl(AppDependencies dataModuleParam, ServiceLocator uiModuleParam, AppComponent storeModuleParam, NetworkModule activityModuleParam) {

            this.uiModule = uiModuleParam;

            this.activityModule = activityModuleParam;

            this.dataModule = dataModuleParam;

        }

        /**
         * Wraps the context from the data module; a null context fails here with
         * NullPointerException.
         */
        private EnvironmentFileWriter createDataProvider() {
            return new EnvironmentFileWriter(Preconditions.checkNotNullFromComponent(dataModule.getContext()));
        }

        /**
         * Calls createNavigator, so each edit-profile action gets its own new
         * DefaultGetUserProfileAction. getApiService is called twice per build, once inside
         * createNavigator and once directly.
         */
        private DefaultEditUserProfileAction createViewModelFactory() {
            return new DefaultEditUserProfileAction(Preconditions.checkNotNullFromComponent(uiModule.getRepository()), createNavigator(), Preconditions.checkNotNullFromComponent(activityModule.getApiService()));
        }

        private DefaultGetUserProfileAction createNavigator() {
            return new DefaultGetUserProfileAction(Preconditions.checkNotNullFromComponent(activityModule.getApiService()));
        }

        /**
         * Built the same way as the edit-profile action: its own navigator instance and separate
         * getApiService and getRepository calls.
         */
        private DefaultUpdateUserFlagsAction createFeatureGraph() {
            return new DefaultUpdateUserFlagsAction(Preconditions.checkNotNullFromComponent(activityModule.getApiService()), Preconditions.checkNotNullFromComponent(uiModule.getRepository()), createNavigator());
        }

        /**
         * Returns the edit-profile action typed as UserLookup; two calls return two distinct
         * objects.
         */
        @Override
        public UserLookup getSessionStore() {
            return createViewModelFactory();
        }

        @Override
        public UpdateUserFlagsAction getUserProfileAction() {
            return createFeatureGraph();
        }

        @Override
        public VoidAction getUserRepository() {
            return createDataProvider();
        }

        /**
         * Returns a new profile action typed as UserProfileSource on every call.
         */
        @Override
        public UserProfileSource getGetUserProfileAction() {
            return createNavigator();
        }
    }
}
