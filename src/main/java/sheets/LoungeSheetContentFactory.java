/*
 * Supplies LoungeSheetContent to Dagger. The constructor and create only store the LoungeFactory
 * and the view model provider. Each get() then pulls a BookingEditView and hands both to the
 * static newInstance, which delegates to createDepartureLounge.
 */
package sheets;

import app.datepicker.LoungeFactory;
import app.datepicker.LoungeSheetContent;
import app.ride3.BookingEditView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The origin (departure) lounge content, from LoungeFactory, anew per get().
 */
public final class LoungeSheetContentFactory implements Factory<LoungeSheetContent> {
  private final LoungeFactory module;

  private final Provider<BookingEditView> viewModelProvider;

  public LoungeSheetContentFactory(LoungeFactory module,
      Provider<BookingEditView> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static LoungeSheetContentFactory create(LoungeFactory module,
      Provider<BookingEditView> viewModelProvider) {
    return new LoungeSheetContentFactory(module, viewModelProvider);
  }

  public static LoungeSheetContent newInstance(LoungeFactory module,
      BookingEditView viewModel) {
    return module.createDepartureLounge(viewModel);
  }

  @Override
  public LoungeSheetContent get() {
    // The view model is requested from the provider on every call and is not cached in this
    // factory.
    return newInstance(module, viewModelProvider.get());
  }
}
