/*
 * Dagger factory for SearchResultsBinder. create and the constructor only keep the provider of
 * RideBookingDelegate. Each get() fetches one delegate from it and passes it to newInstance, which
 * calls the binder's constructor directly.
 */
package sheets;

import app.datepicker.SearchResultsBinder;
import app.ride.home.RideBookingDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SearchResultsBinder per get().
 */
public final class SearchResultsBinderFactory implements Factory<SearchResultsBinder> {
  private final Provider<RideBookingDelegate> viewModelProvider;

  public SearchResultsBinderFactory(Provider<RideBookingDelegate> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static SearchResultsBinderFactory create(Provider<RideBookingDelegate> viewModelProvider) {
    return new SearchResultsBinderFactory(viewModelProvider);
  }

  public static SearchResultsBinder newInstance(RideBookingDelegate viewModel) {
    return new SearchResultsBinder(viewModel);
  }

  @Override
  public SearchResultsBinder get() {
    return newInstance(viewModelProvider.get());
  }
}
