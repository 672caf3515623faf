/*
 * Assembles the app-level component through a builder that needs both an AppDependencies and a
 * NetworkModule before build() returns a BaseViewModel. The setters reject null at once, and
 * build() fails if either value was never set; the setters may be called in any order. The
 * resulting component creates its injectors on demand: each request builds a new PlaceMapper from
 * the network module's placeMapperDependency(), and firstInjector() wraps that PlaceMapper in a
 * FirstLevelComponent.
 */
package app.inject;

import app.bootstrap.AppDependencies;

import dagger.internal.Preconditions;

import network.NetworkModule;

public final class AppComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppDependencies module;
        private NetworkModule dependencies;

        public Builder setAppModule(AppDependencies appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        public BaseViewModel build() {
            Preconditions.checkBuilderRequirement(module, AppDependencies.class);
            Preconditions.checkBuilderRequirement(dependencies, NetworkModule.class);
            return new ComponentImpl(module, dependencies);
        }

        public Builder setDependencies(NetworkModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }


        private Builder() {
        }
    }


    private static final class ComponentImpl implements BaseViewModel {
        private final ComponentImpl self;
        private final NetworkModule dependencies;


        private FirstLevelComponent buildFirstLevel() {
            return new FirstLevelComponent(buildSecondLevel());
        }

        @Override
        public FirstInjector firstInjector() {
            return buildFirstLevel();
        }

        @Override
        public ErrorState secondInjector() {
            return buildSecondLevel();
        }

        private PlaceMapper buildSecondLevel() {
            // A null from placeMapperDependency() makes checkNotNullFromComponent throw, so no
            // PlaceMapper is ever built around null.
            return new PlaceMapper(Preconditions.checkNotNullFromComponent(dependencies.placeMapperDependency()));
        }


        private ComponentImpl(
                AppDependencies appModule,
                NetworkModule dependencies
        ) {
            this.self = this;
            this.dependencies = dependencies;
        }
    }


}
