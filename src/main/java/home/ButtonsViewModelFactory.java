/*
 * Dagger-style factory for ButtonsViewModel from five delegate providers, which the constructor
 * stores and get() resolves. create() mirrors the constructor. newInstance() takes resolved
 * delegates, so both get() and direct callers reach the ButtonsViewModel constructor through it.
 * Argument order in all three signatures must match that constructor: LoadingState, ScreenRouter,
 * BooleanFlagSource, Refreshable, RideAddonSource.
 */
package home;

import app.ride.home.ButtonsViewModel;
import app.ride3.BooleanFlagSource;
import app.ride3.LoadingState;
import app.ride3.Refreshable;
import app.ride3.RideAddonSource;
import app.ride3.ScreenRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ButtonsViewModel per get().
 */
public final class ButtonsViewModelFactory implements Factory<ButtonsViewModel> {
  private final Provider<LoadingState> menuIconDelegateProvider;

  private final Provider<ScreenRouter> myLocationButtonDelegateProvider;

  private final Provider<BooleanFlagSource> backButtonVisibilityDelegateProvider;

  private final Provider<Refreshable> backButtonClickDelegateProvider;

  private final Provider<RideAddonSource> rideStateTrackingDelegateProvider;

  public ButtonsViewModelFactory(Provider<LoadingState> menuIconDelegateProvider,
      Provider<ScreenRouter> myLocationButtonDelegateProvider,
      Provider<BooleanFlagSource> backButtonVisibilityDelegateProvider,
      Provider<Refreshable> backButtonClickDelegateProvider,
      Provider<RideAddonSource> rideStateTrackingDelegateProvider) {
    this.menuIconDelegateProvider = menuIconDelegateProvider;
    this.myLocationButtonDelegateProvider = myLocationButtonDelegateProvider;
    this.backButtonVisibilityDelegateProvider = backButtonVisibilityDelegateProvider;
    this.backButtonClickDelegateProvider = backButtonClickDelegateProvider;
    this.rideStateTrackingDelegateProvider = rideStateTrackingDelegateProvider;
  }

  public static ButtonsViewModelFactory create(Provider<LoadingState> menuIconDelegateProvider,
      Provider<ScreenRouter> myLocationButtonDelegateProvider,
      Provider<BooleanFlagSource> backButtonVisibilityDelegateProvider,
      Provider<Refreshable> backButtonClickDelegateProvider,
      Provider<RideAddonSource> rideStateTrackingDelegateProvider) {
    return new ButtonsViewModelFactory(menuIconDelegateProvider, myLocationButtonDelegateProvider, backButtonVisibilityDelegateProvider, backButtonClickDelegateProvider, rideStateTrackingDelegateProvider);
  }

  public static ButtonsViewModel newInstance(LoadingState menuIconDelegate,
      ScreenRouter myLocationButtonDelegate,
      BooleanFlagSource backButtonVisibilityDelegate,
      Refreshable backButtonClickDelegate,
      RideAddonSource rideStateTrackingDelegate) {
    // Passes the delegates straight through in the order received; nothing is checked for null
    // here.
    return new ButtonsViewModel(menuIconDelegate, myLocationButtonDelegate, backButtonVisibilityDelegate, backButtonClickDelegate, rideStateTrackingDelegate);
  }

  @Override
  public ButtonsViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order, each
    // once per get(); if one throws, the later ones are skipped and no view model is built.
    return newInstance(menuIconDelegateProvider.get(), myLocationButtonDelegateProvider.get(), backButtonVisibilityDelegateProvider.get(), backButtonClickDelegateProvider.get(), rideStateTrackingDelegateProvider.get());
  }
}
