/*
 * Builds OfferSelectionPresenter objects from four provided inputs: the RideState composite knot,
 * an AddressFormatter, a FormatMoneyAction and a TimeFormatter. The providers are stored as given,
 * and only get or the static newInstance produce a presenter.
 */
package solrirex;

import address.AddressFormatter;
import app.ride3.OfferSelectionPresenter;
import dagger.internal.Factory;
import app.payment.FormatMoneyAction;
import app.ride.RideState;
import timeformat.TimeFormatter;
import javax.inject.Provider;

public final class OfferSelectionPresenterFactory implements Factory<OfferSelectionPresenter> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<AddressFormatter> authProvider;

  private final Provider<FormatMoneyAction> sessionProvider;

  private final Provider<TimeFormatter> repositoryProvider;

  public OfferSelectionPresenterFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<AddressFormatter> authProvider, Provider<FormatMoneyAction> sessionProvider,
      Provider<TimeFormatter> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Mirrors the constructor; none of the four providers is called while the factory is created.
   */
  public static OfferSelectionPresenterFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<AddressFormatter> authProvider, Provider<FormatMoneyAction> sessionProvider,
      Provider<TimeFormatter> repositoryProvider) {
    return new OfferSelectionPresenterFactory(sourceProvider, authProvider, sessionProvider, repositoryProvider);
  }

  public static OfferSelectionPresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      AddressFormatter auth, FormatMoneyAction session, TimeFormatter repository) {
    // The order is knot, address formatter, money formatter, time formatter, matching the
    // OfferSelectionPresenter constructor.
    return new OfferSelectionPresenter(source, auth, session, repository);
  }

  @Override
  public OfferSelectionPresenter get() {
    // All four providers are resolved on every call, left to right, and a fresh presenter is
    // returned each time, so any state inside a presenter is not shared by this factory.
    return newInstance(sourceProvider.get(), authProvider.get(), sessionProvider.get(), repositoryProvider.get());
  }
}
