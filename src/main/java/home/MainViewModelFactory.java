/*
 * Dagger-style factory for MainViewModel from eleven delegate providers. The constructor only
 * stores the providers; nothing is resolved until get(), which calls each provider and hands the
 * results to newInstance(). create() is a static form of the constructor. newInstance() lets
 * callers that already hold the delegates build a view model without providers. Every parameter
 * has its own declared type, and the order in all three signatures must match the MainViewModel
 * constructor's.
 */
package home;

import app.ride.home.MainViewModel;
import app.ride3.BookingEditView;
import app.ride3.BookingScreenActions;
import app.ride3.CancellationSource;
import app.ride3.EldeZoSource;
import app.ride3.ErrorActions;
import app.ride3.LocationControl;
import app.ride3.LoungeViewModel;
import app.ride3.ProductResultSource;
import app.ride3.Refreshable;
import app.ride3.SnackbarMessageSource;
import app.ride3.TicketReminderSignals;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MainViewModel per get(), from whatever each delegate provider returns then.
 */
public final class MainViewModelFactory implements Factory<MainViewModel> {
  /**
   * Resolved only in get(); its result becomes MainViewModel's first constructor argument.
   */
  private final Provider<SnackbarMessageSource> snackbarDelegateProvider;

  /**
   * Second constructor argument, resolved in get().
   */
  private final Provider<ProductResultSource> navigateDelegateProvider;

  /**
   * Third constructor argument, resolved in get().
   */
  private final Provider<CancellationSource> cancellationDelegateProvider;

  /**
   * Fourth constructor argument, resolved in get().
   */
  private final Provider<TicketReminderSignals> navigateBackDelegateProvider;

  /**
   * Fifth constructor argument, resolved in get().
   */
  private final Provider<Refreshable> backButtonClickDelegateProvider;

  /**
   * Sixth constructor argument, resolved in get().
   */
  private final Provider<BookingScreenActions> timeSelectionDelegateProvider;

  /**
   * Seventh constructor argument, resolved in get().
   */
  private final Provider<LoungeViewModel> prebookingTimeSelectionDelegateProvider;

  /**
   * Eighth constructor argument, resolved in get().
   */
  private final Provider<BookingEditView> locationSelectionDelegateProvider;

  /**
   * Ninth constructor argument, resolved in get().
   */
  private final Provider<LocationControl> paymentMethodReminderDelegateProvider;

  /**
   * Tenth constructor argument, resolved in get().
   */
  private final Provider<ErrorActions> ticketReminderDelegateProvider;

  /**
   * Eleventh and last constructor argument, resolved in get().
   */
  private final Provider<EldeZoSource> dialogDelegateProvider;

  public MainViewModelFactory(Provider<SnackbarMessageSource> snackbarDelegateProvider,
      Provider<ProductResultSource> navigateDelegateProvider,
      Provider<CancellationSource> cancellationDelegateProvider,
      Provider<TicketReminderSignals> navigateBackDelegateProvider,
      Provider<Refreshable> backButtonClickDelegateProvider,
      Provider<BookingScreenActions> timeSelectionDelegateProvider,
      Provider<LoungeViewModel> prebookingTimeSelectionDelegateProvider,
      Provider<BookingEditView> locationSelectionDelegateProvider,
      Provider<LocationControl> paymentMethodReminderDelegateProvider,
      Provider<ErrorActions> ticketReminderDelegateProvider,
      Provider<EldeZoSource> dialogDelegateProvider) {
    this.snackbarDelegateProvider = snackbarDelegateProvider;
    this.navigateDelegateProvider = navigateDelegateProvider;
    this.cancellationDelegateProvider = cancellationDelegateProvider;
    this.navigateBackDelegateProvider = navigateBackDelegateProvider;
    this.backButtonClickDelegateProvider = backButtonClickDelegateProvider;
    this.timeSelectionDelegateProvider = timeSelectionDelegateProvider;
    this.prebookingTimeSelectionDelegateProvider = prebookingTimeSelectionDelegateProvider;
    this.locationSelectionDelegateProvider = locationSelectionDelegateProvider;
    this.paymentMethodReminderDelegateProvider = paymentMethodReminderDelegateProvider;
    this.ticketReminderDelegateProvider = ticketReminderDelegateProvider;
    this.dialogDelegateProvider = dialogDelegateProvider;
  }

  /**
   * Static form of the constructor; it stores the providers without calling any of them.
   */
  public static MainViewModelFactory create(Provider<SnackbarMessageSource> snackbarDelegateProvider,
      Provider<ProductResultSource> navigateDelegateProvider,
      Provider<CancellationSource> cancellationDelegateProvider,
      Provider<TicketReminderSignals> navigateBackDelegateProvider,
      Provider<Refreshable> backButtonClickDelegateProvider,
      Provider<BookingScreenActions> timeSelectionDelegateProvider,
      Provider<LoungeViewModel> prebookingTimeSelectionDelegateProvider,
      Provider<BookingEditView> locationSelectionDelegateProvider,
      Provider<LocationControl> paymentMethodReminderDelegateProvider,
      Provider<ErrorActions> ticketReminderDelegateProvider,
      Provider<EldeZoSource> dialogDelegateProvider) {
    return new MainViewModelFactory(snackbarDelegateProvider, navigateDelegateProvider, cancellationDelegateProvider, navigateBackDelegateProvider, backButtonClickDelegateProvider, timeSelectionDelegateProvider, prebookingTimeSelectionDelegateProvider, locationSelectionDelegateProvider, paymentMethodReminderDelegateProvider, ticketReminderDelegateProvider, dialogDelegateProvider);
  }

  public static MainViewModel newInstance(SnackbarMessageSource snackbarDelegate,
      ProductResultSource navigateDelegate,
      CancellationSource cancellationDelegate,
      TicketReminderSignals navigateBackDelegate,
      Refreshable backButtonClickDelegate,
      BookingScreenActions timeSelectionDelegate,
      LoungeViewModel prebookingTimeSelectionDelegate,
      BookingEditView locationSelectionDelegate,
      LocationControl paymentMethodReminderDelegate,
      ErrorActions ticketReminderDelegate,
      EldeZoSource dialogDelegate) {
    // Passes the delegates through in the order received, with no null checks.
    return new MainViewModel(snackbarDelegate, navigateDelegate, cancellationDelegate, navigateBackDelegate, backButtonClickDelegate, timeSelectionDelegate, prebookingTimeSelectionDelegate, locationSelectionDelegate, paymentMethodReminderDelegate, ticketReminderDelegate, dialogDelegate);
  }

  @Override
  public MainViewModel get() {
    // Arguments are evaluated left to right, so the providers are called in field order, each
    // exactly once per get(). If one throws, the later ones are not called and no view model is
    // built.
    return newInstance(snackbarDelegateProvider.get(), navigateDelegateProvider.get(), cancellationDelegateProvider.get(), navigateBackDelegateProvider.get(), backButtonClickDelegateProvider.get(), timeSelectionDelegateProvider.get(), prebookingTimeSelectionDelegateProvider.get(), locationSelectionDelegateProvider.get(), paymentMethodReminderDelegateProvider.get(), ticketReminderDelegateProvider.get(), dialogDelegateProvider.get());
  }
}
