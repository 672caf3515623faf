/*
 * Wires the referral feature. The builder collects six modules, and build checks that every one
 * was set before returning an implementation of ReferralViewModelProvider. getViewModel and
 * getConfig each build a new graph on every call. That graph combines the app name from
 * StringFactory, a referral status action composed of the can-redeem and get-data actions, and an
 * API client. The view model also receives a redeem action, while the presenter receives the
 * referral store. Module values are checked with Dagger preconditions, which throw
 * NullPointerException when a module returns null.
 */
package referral;

import apiclient.ApiClientBuilder;
import app.bootstrap.AppDependencies;
import app.providers.DefaultGetUserProfileAction;
import app.referral.ReferralComponent;
import app.ride.status.DefaultCanRedeemReferralCodeAction;
import app.ride.status.DefaultGetReferralDataAction;
import app.ride.status.DefaultReferralStatusAction;
import app.ride.status.DefaultRedeemReferralCodeAction;
import dagger.internal.Preconditions;
import network.NetworkModule;
import presentation.ReferralConfig;
import presentation.ReferralPresenter;
import storage.StorageModule;

public final class FeatureComponent {
    public static FeatureComponentBuilder builder() {
        return new FeatureComponentBuilder();
    }

    public static final class FeatureComponentBuilder {
        private ApiClientBuilder networkModule;

        private AppName appModule;

        private AppDependencies dataModule;

        private StorageModule storageModule;

        private ReferralComponent cacheModule;

        private NetworkModule activityModule;

        private FeatureComponentBuilder() {
        }

        /**
         * Each setter rejects null at once, so the checks in build catch only modules that were
         * never set.
         */
        public FeatureComponentBuilder setNetworkModule(ApiClientBuilder networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public FeatureComponentBuilder setAppModule(AppName appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public FeatureComponentBuilder setDataModule(AppDependencies dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public FeatureComponentBuilder setStorageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        /**
         * Checks run in this order, and the first unset module throws IllegalStateException. A
         * builder given only setNetworkModule fails at the AppName check.
         */
        public ReferralViewModelProvider build() {
            Preconditions.checkBuilderRequirement(appModule, AppName.class);
            Preconditions.checkBuilderRequirement(dataModule, AppDependencies.class);
            Preconditions.checkBuilderRequirement(networkModule, ApiClientBuilder.class);
            Preconditions.checkBuilderRequirement(cacheModule, ReferralComponent.class);
            Preconditions.checkBuilderRequirement(activityModule, NetworkModule.class);
            Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
            return new FeatureComponentImpl(appModule, dataModule, networkModule, cacheModule, activityModule, storageModule);
        }

        public FeatureComponentBuilder setActivityModule(NetworkModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public FeatureComponentBuilder setCacheModule(ReferralComponent cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }
    }

    private static final class FeatureComponentImpl implements ReferralViewModelProvider {
        private final FeatureComponentImpl self = this;

        private final ApiClientBuilder networkModule;

        private final StorageModule storageModule;

        private final NetworkModule activityModule;

        private final ReferralComponent cacheModule;

        private final AppName appModule;

        private FeatureComponentImpl(AppName appModuleParam, AppDependencies dataModuleParam, ApiClientBuilder networkModuleParam, ReferralComponent cacheModuleParam, NetworkModule activityModuleParam, StorageModule storageModuleParam) {

            this.appModule = appModuleParam;

            this.activityModule = activityModuleParam;

            this.cacheModule = cacheModuleParam;

            this.storageModule = storageModuleParam;

            this.networkModule = networkModuleParam;

        }

        /**
         * Gets its own profile action from createAppRepository; it is not shared with the get-data
         * action.
         */
        private DefaultCanRedeemReferralCodeAction createCacheStore() {
            return new DefaultCanRedeemReferralCodeAction(createAppRepository(), Preconditions.checkNotNullFromComponent(cacheModule.getReferralApi()));
        }

        /**
         * createCacheStore and createNetworkGraph each call createAppRepository, so one status
         * action holds two separate DefaultGetUserProfileAction instances, each from its own
         * getApiService call.
         */
        private DefaultReferralStatusAction createSyncGraph() {
            return new DefaultReferralStatusAction(createCacheStore(), createNetworkGraph());
        }

        private DefaultGetReferralDataAction createNetworkGraph() {
            return new DefaultGetReferralDataAction(createAppRepository(), Preconditions.checkNotNullFromComponent(storageModule.getStorage()));
        }

        private DefaultGetUserProfileAction createAppRepository() {
            return new DefaultGetUserProfileAction(Preconditions.checkNotNullFromComponent(activityModule.getApiService()));
        }

        /**
         * Built straight on the API service, independent of the status graph.
         */
        private DefaultRedeemReferralCodeAction createStoreHelper() {
            return new DefaultRedeemReferralCodeAction(Preconditions.checkNotNullFromComponent(activityModule.getApiService()));
        }

        /**
         * StringFactory.provide throws NullPointerException if the app name is null. The presenter
         * builds its own status graph, separate from the view model's.
         */
        private ReferralPresenter createPresenter() {
            return new ReferralPresenter(StringFactory.provide(appModule), createSyncGraph(), Preconditions.checkNotNullFromComponent(cacheModule.getReferralStore()), Preconditions.checkNotNullFromComponent(networkModule.getApiClient()));
        }

        private ReferralViewModel createViewModel() {
            return new ReferralViewModel(StringFactory.provide(appModule), createSyncGraph(), createStoreHelper(), Preconditions.checkNotNullFromComponent(networkModule.getApiClient()));
        }

        /**
         * Returns a new ReferralViewModel on every call.
         */
        @Override
        public ReferralsViewModel getViewModel() {
            return createViewModel();
        }

        /**
         * Returns the presenter typed as ReferralConfig, rebuilt on every call.
         */
        @Override
        public ReferralConfig getConfig() {
            return createPresenter();
        }
    }
}
