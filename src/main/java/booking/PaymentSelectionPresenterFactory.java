/*
 * Dagger factory for PaymentSelectionPresenter. It stores six providers and, on each get(),
 * resolves them all and passes the values in order to newInstance, which calls the presenter's
 * constructor. The factory holds no instance, so sharing across get() calls comes only from the
 * providers. Field names follow the presenter's parameter names rather than the provided types.
 */
package booking;

import app.action.ListSource;
import app.booking.PaymentSelectionPresenter;
import app.payment.FormatMoneyAction;
import app.payment.PaymentMethodMapperSource;
import app.payment.PaymentMethodSelector;
import app.ride.RideState;
import app.ride.creation.PaymentSetupProvider;
import dagger.internal.Factory;
import de.halfbit.knot3.CompositeKnot;
import javax.inject.Provider;
import text.TextRef;

/**
 * Builds a new PaymentSelectionPresenter per get(); the graph scopes it.
 */
public final class PaymentSelectionPresenterFactory implements Factory<PaymentSelectionPresenter> {
  /**
   * All six providers are kept unresolved; nothing is fetched until get().
   */
  private final Provider<CompositeKnot<RideState>> knotProvider;

  /**
   * Provides a PaymentSetupProvider, handed over as loadPaymentSetupAction.
   */
  private final Provider<PaymentSetupProvider> loadPaymentSetupActionProvider;

  /**
   * Provides a PaymentMethodSelector, handed over as savePreferredPaymentMethodAction.
   */
  private final Provider<PaymentMethodSelector> savePreferredPaymentMethodActionProvider;

  /**
   * Provides a PaymentMethodMapperSource, handed over as formatPaymentMethodAction.
   */
  private final Provider<PaymentMethodMapperSource> formatPaymentMethodActionProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  /**
   * ListSource of TextRef, handed over as snackbarEventQueue.
   */
  private final Provider<ListSource<TextRef>> snackbarEventQueueProvider;

  public PaymentSelectionPresenterFactory(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<PaymentSetupProvider> loadPaymentSetupActionProvider,
      Provider<PaymentMethodSelector> savePreferredPaymentMethodActionProvider,
      Provider<PaymentMethodMapperSource> formatPaymentMethodActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<ListSource<TextRef>> snackbarEventQueueProvider) {
    this.knotProvider = knotProvider;
    this.loadPaymentSetupActionProvider = loadPaymentSetupActionProvider;
    this.savePreferredPaymentMethodActionProvider = savePreferredPaymentMethodActionProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
  }

  /**
   * Static equivalent of the constructor, with identical parameter order.
   */
  public static PaymentSelectionPresenterFactory create(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<PaymentSetupProvider> loadPaymentSetupActionProvider,
      Provider<PaymentMethodSelector> savePreferredPaymentMethodActionProvider,
      Provider<PaymentMethodMapperSource> formatPaymentMethodActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<ListSource<TextRef>> snackbarEventQueueProvider) {
    return new PaymentSelectionPresenterFactory(knotProvider, loadPaymentSetupActionProvider, savePreferredPaymentMethodActionProvider, formatPaymentMethodActionProvider, formatMoneyActionProvider, snackbarEventQueueProvider);
  }

  /**
   * Positional pass-through. Reordering these parameters without reordering the presenter's
   * constructor only compiles when the swapped types happen to match, so the two must change
   * together.
   */
  public static PaymentSelectionPresenter newInstance(CompositeKnot<RideState> knot,
      PaymentSetupProvider loadPaymentSetupAction,
      PaymentMethodSelector savePreferredPaymentMethodAction,
      PaymentMethodMapperSource formatPaymentMethodAction,
      FormatMoneyAction formatMoneyAction,
      ListSource<TextRef> snackbarEventQueue) {
    return new PaymentSelectionPresenter(knot, loadPaymentSetupAction, savePreferredPaymentMethodAction, formatPaymentMethodAction, formatMoneyAction, snackbarEventQueue);
  }

  @Override
  public PaymentSelectionPresenter get() {
    // Arguments are evaluated left to right: the knot provider is asked first and the snackbar
    // queue provider last, once per get().
    return newInstance(knotProvider.get(), loadPaymentSetupActionProvider.get(), savePreferredPaymentMethodActionProvider.get(), formatPaymentMethodActionProvider.get(), formatMoneyActionProvider.get(), snackbarEventQueueProvider.get());
  }
}
