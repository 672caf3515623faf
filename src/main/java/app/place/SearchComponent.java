/*
 * Wires the place-search view model from application, common, network and product-selection
 * dependencies. A Builder collects them, build() checks each was set, and searchViewModel()
 * creates preference-backed stores for favorites, filter types and saved addresses, a places
 * source over the common places client, and the actions that read last rides, fixed stations,
 * points of interest and query results. Several of these objects are created once per call and
 * handed to more than one consumer, so the actions and the view model built by one call share
 * them.
 */
package app.place;

import android.content.SharedPreferences;
import api.PassengerApiBundle;
import app.bootstrap.AppDependencies;
import app.places.DefaultPlacesSource;
import app.places.PlacesClientService;
import app.places.PlacesSource;
import app.product.selection.ProductSelectionComponent;
import app.search.places.DefaultPlaceResolver;
import app.search.places.FavoritesProvider;
import app.search.places.RepositoryFavoritesProvider;
import app.solrolio.search.DefaultGetLastRidesAction;
import app.solrolio.search.DefaultGetProductFixedStationsAction;
import app.solrolio.search.DefaultGetProductPointOfInterestsAction;
import app.solrolio.search.DefaultGetReadyDataAction;
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesRepository;
import common.CommonComponent;
import dagger.internal.Preconditions;
import feature.FeatureComponent;
import network.NetworkModule;
import product.picker.GetSelectedProductAction;
import ride.search.store.FavoritesRepository;
import ride.search.store.FavoritesStoreFactory;
import ride.search.store.SavedAddressesStoreFactory;
import ride.search.store.SearchFilterTypesRepository;
import ride.search.store.SearchFilterTypesStoreFactory;
import search.DefaultGetQueriedPlacesAction;
import search.DefaultGetQueriedStationsAction;
import searchdata.DefaultGetSearchDataAction;

/**
 * app holds the ProductSelectionComponent that supplies getSelectedProductAction().
 */
public final class SearchComponent {
  private final AppDependencies appDependencies;

  private final CommonComponent commonComponent;

  private final NetworkModule networkModule;

  private final ProductSelectionComponent app;

  /**
   * Private; instances come only from Builder.build().
   */
  private SearchComponent(AppDependencies appDependenciesParam,
      CommonComponent commonComponentParam, NetworkModule networkModuleParam,
      ProductSelectionComponent appParam) {
    this.appDependencies = appDependenciesParam;
    this.commonComponent = commonComponentParam;
    this.networkModule = networkModuleParam;
    this.app = appParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every searchViewModel call builds a new view model with new stores and actions.
   */
  public SearchViewModel searchViewModel() {
    // The favorites, filter-type and saved-address stores below are all created over this one
    // SharedPreferences object.
    SharedPreferences preferences = appDependencies.getPreferences();
    PassengerApiBundle passengerApiBundle = networkModule.passengerApiBundle();
    // Fetched once and given to four actions, so they all hold the same GetSelectedProductAction.
    GetSelectedProductAction getSelectedProductAction = app.getSelectedProductAction();
    // Each of the three repositories is passed both into DefaultGetReadyDataAction and directly to
    // the view model, so both work on the same repository object.
    FavoritesRepository favoritesRepository = new FavoritesStoreFactory().createFavoritesStore(preferences);
    SearchFilterTypesRepository searchFilterTypesRepository = new SearchFilterTypesStoreFactory().createFilterTypesStore(preferences);
    SavedAddressesRepository savedAddressesRepository = new SavedAddressesStoreFactory().createSavedAddressesStore(preferences);
    // This provider is shared by the ready-data action and the search-data action.
    FavoritesProvider favoritesProvider = new RepositoryFavoritesProvider(favoritesRepository);
    // The same source serves query predictions through DefaultGetQueriedPlacesAction and place
    // lookups through DefaultPlaceResolver.
    PlacesSource placesSource = new DefaultPlacesSource(new PlacesClientService(commonComponent.placesClient()));
    return new DefaultSearchViewModel(
        new DefaultGetReadyDataAction(
            new DefaultGetLastRidesAction(passengerApiBundle),
            new DefaultGetProductFixedStationsAction(getSelectedProductAction),
            new DefaultGetProductPointOfInterestsAction(getSelectedProductAction, passengerApiBundle),
            favoritesProvider,
            searchFilterTypesRepository,
            savedAddressesRepository),
        new DefaultGetSearchDataAction(
            new DefaultGetQueriedPlacesAction(placesSource, getSelectedProductAction),
            new DefaultGetQueriedStationsAction(getSelectedProductAction, passengerApiBundle),
            favoritesProvider),
        new DefaultPlaceResolver(placesSource),
        favoritesRepository,
        searchFilterTypesRepository,
        savedAddressesRepository);
  }

  /**
   * Each setter rejects null through checkNotNull and returns the builder for chaining.
   */
  public static final class Builder {
    private AppDependencies appDependencies;

    private CommonComponent commonComponent;

    private FeatureComponent featureComponent;

    private NetworkModule networkModule;

    private ProductSelectionComponent app;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder featureComponent(FeatureComponent featureComponent) {
      this.featureComponent = Preconditions.checkNotNull(featureComponent);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder app(ProductSelectionComponent app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    /**
     * Throws through checkBuilderRequirement if any of the five setters, featureComponent
     * included, was never called.
     */
    public SearchComponent build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(featureComponent, FeatureComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(app, ProductSelectionComponent.class);
      return new SearchComponent(appDependencies, commonComponent, networkModule, app);
    }
  }
}
