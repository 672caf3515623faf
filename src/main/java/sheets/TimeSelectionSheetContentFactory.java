/*
 * Dagger factory that builds TimeSelectionSheetContent from a LoungeViewModel. create and the
 * constructor only keep the provider, so resolving the view model waits until get(). get() then
 * passes the view model to newInstance, which calls the content's constructor directly.
 */
package sheets;

import app.datepicker.TimeSelectionSheetContent;
import app.ride3.LoungeViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps the date-time presenter in a new TimeSelectionSheetContent per get().
 */
public final class TimeSelectionSheetContentFactory implements Factory<TimeSelectionSheetContent> {
  private final Provider<LoungeViewModel> viewModelProvider;

  public TimeSelectionSheetContentFactory(Provider<LoungeViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static TimeSelectionSheetContentFactory create(Provider<LoungeViewModel> viewModelProvider) {
    return new TimeSelectionSheetContentFactory(viewModelProvider);
  }

  public static TimeSelectionSheetContent newInstance(LoungeViewModel viewModel) {
    return new TimeSelectionSheetContent(viewModel);
  }

  @Override
  public TimeSelectionSheetContent get() {
    return newInstance(viewModelProvider.get());
  }
}
