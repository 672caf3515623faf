/*
 * Supplies BookingBottomSheetContent built around a SolroLioViewState from the provider.
 * newInstance builds one directly from a given view state.
 */
package sheets;

import app.datepicker.BookingBottomSheetContent;
import app.ride3.SolroLioViewState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BookingBottomSheetContent per get().
 */
public final class BookingBottomSheetContentFactory implements Factory<BookingBottomSheetContent> {
  private final Provider<SolroLioViewState> viewModelProvider;

  public BookingBottomSheetContentFactory(Provider<SolroLioViewState> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static BookingBottomSheetContentFactory create(Provider<SolroLioViewState> viewModelProvider) {
    return new BookingBottomSheetContentFactory(viewModelProvider);
  }

  public static BookingBottomSheetContent newInstance(SolroLioViewState viewModel) {
    return new BookingBottomSheetContent(viewModel);
  }

  @Override
  public BookingBottomSheetContent get() {
    // The provider is asked on each get(), so the view state's lifetime is whatever the provider
    // gives.
    return newInstance(viewModelProvider.get());
  }
}
