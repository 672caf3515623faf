/*
 * Dagger factory for OptionsSheetDelegate. create is a static alias for the constructor, and
 * neither resolves the view model. Only get() asks the provider for a BookingEditView and passes
 * it to newInstance, which calls the delegate's constructor directly.
 */
package sheets;

import app.datepicker.OptionsSheetDelegate;
import app.ride3.BookingEditView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new OptionsSheetDelegate per get().
 */
public final class OptionsSheetDelegateFactory implements Factory<OptionsSheetDelegate> {
  private final Provider<BookingEditView> viewModelProvider;

  public OptionsSheetDelegateFactory(Provider<BookingEditView> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static OptionsSheetDelegateFactory create(Provider<BookingEditView> viewModelProvider) {
    return new OptionsSheetDelegateFactory(viewModelProvider);
  }

  public static OptionsSheetDelegate newInstance(BookingEditView viewModel) {
    return new OptionsSheetDelegate(viewModel);
  }

  @Override
  public OptionsSheetDelegate get() {
    return newInstance(viewModelProvider.get());
  }
}
