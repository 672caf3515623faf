/*
 * Produces lounge sheet content by passing a BookingEditView from its provider to
 * LoungeFactory.createArrivalLounge. create() is a static shortcut for the constructor, and
 * newInstance() builds once without a provider.
 */
package sheets;

import app.datepicker.LoungeFactory;
import app.datepicker.LoungeSheetContent;
import app.ride3.BookingEditView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The destination (arrival) lounge content, from LoungeFactory, anew per get().
 */
public final class AlternateLoungeSheetContentFactory implements Factory<LoungeSheetContent> {
  private final LoungeFactory module;

  private final Provider<BookingEditView> viewModelProvider;

  public AlternateLoungeSheetContentFactory(LoungeFactory module,
      Provider<BookingEditView> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static AlternateLoungeSheetContentFactory create(LoungeFactory module,
      Provider<BookingEditView> viewModelProvider) {
    return new AlternateLoungeSheetContentFactory(module, viewModelProvider);
  }

  public static LoungeSheetContent newInstance(LoungeFactory module,
      BookingEditView viewModel) {
    return module.createArrivalLounge(viewModel);
  }

  @Override
  public LoungeSheetContent get() {
    // Each get() asks the provider for a view model and calls the module again. Whether either
    // result is reused is up to them.
    return newInstance(module, viewModelProvider.get());
  }
}
