/*
 * Assembles a MapViewModel from five collaborators, each taken from its own Provider. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * calls every provider once, in field order, and passes the results to newInstance().
 * newInstance() serves callers that already hold the five objects, and because get() goes through
 * it, both paths build the view model the same way.
 */
package home;

import app.ride.home.MapViewModel;
import app.ride3.AreaSelectionView;
import app.ride3.LocationSource;
import app.ride3.MapOutputs;
import app.ride3.OptionalJsonSource;
import app.ride3.PoiViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MapViewModel per get().
 */
public final class MapViewModelFactory implements Factory<MapViewModel> {
  /**
   * The field names and the types they hold differ: the map delegate is an AreaSelectionView and
   * the marker delegate a MapOutputs. Match arguments to the constructor by type, not by name.
   */
  private final Provider<AreaSelectionView> mapDelegateProvider;

  private final Provider<MapOutputs> markerDelegateProvider;

  private final Provider<OptionalJsonSource> serviceAreaDelegateProvider;

  private final Provider<LocationSource> userLocationDelegateProvider;

  private final Provider<PoiViewModel> pointOfInterestDelegateProvider;

  public MapViewModelFactory(Provider<AreaSelectionView> mapDelegateProvider,
      Provider<MapOutputs> markerDelegateProvider,
      Provider<OptionalJsonSource> serviceAreaDelegateProvider,
      Provider<LocationSource> userLocationDelegateProvider,
      Provider<PoiViewModel> pointOfInterestDelegateProvider) {
    this.mapDelegateProvider = mapDelegateProvider;
    this.markerDelegateProvider = markerDelegateProvider;
    this.serviceAreaDelegateProvider = serviceAreaDelegateProvider;
    this.userLocationDelegateProvider = userLocationDelegateProvider;
    this.pointOfInterestDelegateProvider = pointOfInterestDelegateProvider;
  }

  public static MapViewModelFactory create(Provider<AreaSelectionView> mapDelegateProvider,
      Provider<MapOutputs> markerDelegateProvider,
      Provider<OptionalJsonSource> serviceAreaDelegateProvider,
      Provider<LocationSource> userLocationDelegateProvider,
      Provider<PoiViewModel> pointOfInterestDelegateProvider) {
    return new MapViewModelFactory(mapDelegateProvider, markerDelegateProvider, serviceAreaDelegateProvider, userLocationDelegateProvider, pointOfInterestDelegateProvider);
  }

  public static MapViewModel newInstance(AreaSelectionView mapDelegate,
      MapOutputs markerDelegate,
      OptionalJsonSource serviceAreaDelegate,
      LocationSource userLocationDelegate,
      PoiViewModel pointOfInterestDelegate) {
    return new MapViewModel(mapDelegate, markerDelegate, serviceAreaDelegate, userLocationDelegate, pointOfInterestDelegate);
  }

  @Override
  public MapViewModel get() {
    // Every provider is asked again on each call. Whether that yields a fresh or a shared object
    // depends on how the provider is bound, not on this class.
    return newInstance(mapDelegateProvider.get(), markerDelegateProvider.get(), serviceAreaDelegateProvider.get(), userLocationDelegateProvider.get(), pointOfInterestDelegateProvider.get());
  }
}
