/*
 * Assembles a RideHomeScreen from the ride's CompositeKnot, a CompositeDisposable, a set of
 * Feature registrars over RideState and four view models (bottom sheet, main, map, buttons). The
 * constructor and create() keep the seven providers untouched. get() pulls one value from each, in
 * field order, and passes them to newInstance(). The knot, the disposables and the registrar set
 * are the inputs whose identity matters. The screen receives whatever instances the providers hand
 * out at that moment, so it shares them with other holders only if the providers are bound to
 * return the same objects.
 */
package home;

import app.ride.RideState;
import app.ride.home.BottomSheetViewModel;
import app.ride.home.ButtonsViewModel;
import app.ride.home.MainViewModel;
import app.ride.home.MapViewModel;
import app.ride.home.RideHomeScreen;
import dagger.internal.Factory;
import de.halfbit.knot3.CompositeKnot;
import feature.Feature;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import java.util.Set;
import javax.inject.Provider;

/**
 * Builds a new RideHomeScreen per get(); the graph scopes it.
 */
public final class RideHomeScreenFactory implements Factory<RideHomeScreen> {
  private final Provider<CompositeKnot<RideState>> knotProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  /**
   * Because this is a Set, equal registrars reach the screen once. An empty set is passed through
   * as it is.
   */
  private final Provider<Set<Feature<RideState>>> primeRegistrarsProvider;

  private final Provider<BottomSheetViewModel> bottomSheetViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<MapViewModel> mapViewModelProvider;

  private final Provider<ButtonsViewModel> buttonsViewModelProvider;

  public RideHomeScreenFactory(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<Set<Feature<RideState>>> primeRegistrarsProvider,
      Provider<BottomSheetViewModel> bottomSheetViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider, Provider<MapViewModel> mapViewModelProvider,
      Provider<ButtonsViewModel> buttonsViewModelProvider) {
    this.knotProvider = knotProvider;
    this.disposablesProvider = disposablesProvider;
    this.primeRegistrarsProvider = primeRegistrarsProvider;
    this.bottomSheetViewModelProvider = bottomSheetViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.mapViewModelProvider = mapViewModelProvider;
    this.buttonsViewModelProvider = buttonsViewModelProvider;
  }

  public static RideHomeScreenFactory create(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<Set<Feature<RideState>>> primeRegistrarsProvider,
      Provider<BottomSheetViewModel> bottomSheetViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider, Provider<MapViewModel> mapViewModelProvider,
      Provider<ButtonsViewModel> buttonsViewModelProvider) {
    return new RideHomeScreenFactory(knotProvider, disposablesProvider, primeRegistrarsProvider, bottomSheetViewModelProvider, mainViewModelProvider, mapViewModelProvider, buttonsViewModelProvider);
  }

  public static RideHomeScreen newInstance(CompositeKnot<RideState> knot,
      CompositeDisposable disposables, Set<Feature<RideState>> primeRegistrars,
      BottomSheetViewModel bottomSheetViewModel, MainViewModel mainViewModel,
      MapViewModel mapViewModel, ButtonsViewModel buttonsViewModel) {
    return new RideHomeScreen(knot, disposables, primeRegistrars, bottomSheetViewModel, mainViewModel, mapViewModel, buttonsViewModel);
  }

  @Override
  public RideHomeScreen get() {
    // Arguments are evaluated left to right, so the providers run in this order on every call. A
    // provider that throws stops the call before the later ones run.
    return newInstance(knotProvider.get(), disposablesProvider.get(), primeRegistrarsProvider.get(), bottomSheetViewModelProvider.get(), mainViewModelProvider.get(), mapViewModelProvider.get(), buttonsViewModelProvider.get());
  }
}
