/*
 * Supplies FragmentBinder instances wrapping a BookingScreenActions from the provider. newInstance
 * serves callers that already hold one.
 */
package sheets;

import app.datepicker.FragmentBinder;
import app.ride3.BookingScreenActions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps the prebooking time presenter in a new FragmentBinder per get().
 */
public final class FragmentBinderFactory implements Factory<FragmentBinder> {
  private final Provider<BookingScreenActions> viewModelProvider;

  public FragmentBinderFactory(Provider<BookingScreenActions> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static FragmentBinderFactory create(Provider<BookingScreenActions> viewModelProvider) {
    return new FragmentBinderFactory(viewModelProvider);
  }

  public static FragmentBinder newInstance(BookingScreenActions viewModel) {
    return new FragmentBinder(viewModel);
  }

  @Override
  public FragmentBinder get() {
    // The constructor only stores the provider. Nothing is fetched until get(), which fetches once
    // per call.
    return newInstance(viewModelProvider.get());
  }
}
