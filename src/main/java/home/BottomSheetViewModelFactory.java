/*
 * Dagger-style factory that keeps the PaymentMethodStateSource provider and resolves it only
 * inside get(). newInstance builds a view model from an already resolved source, with no provider
 * involved.
 */
package home;

import app.ride.home.BottomSheetViewModel;
import app.ride3.PaymentMethodStateSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BottomSheetViewModel per get().
 */
public final class BottomSheetViewModelFactory implements Factory<BottomSheetViewModel> {
  private final Provider<PaymentMethodStateSource> bottomSheetDelegateProvider;

  public BottomSheetViewModelFactory(Provider<PaymentMethodStateSource> bottomSheetDelegateProvider) {
    this.bottomSheetDelegateProvider = bottomSheetDelegateProvider;
  }

  /**
   * Static form of the constructor; it stores the provider without calling it.
   */
  public static BottomSheetViewModelFactory create(Provider<PaymentMethodStateSource> bottomSheetDelegateProvider) {
    return new BottomSheetViewModelFactory(bottomSheetDelegateProvider);
  }

  public static BottomSheetViewModel newInstance(PaymentMethodStateSource bottomSheetDelegate) {
    return new BottomSheetViewModel(bottomSheetDelegate);
  }

  @Override
  public BottomSheetViewModel get() {
    return newInstance(bottomSheetDelegateProvider.get());
  }
}
