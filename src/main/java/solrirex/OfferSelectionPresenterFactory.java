package solrirex;

import address.AddressFormatter;
import nx.e_2;
import app.payment.FormatMoneyAction;
import app.ride.RideState;
import timeformat.TimeFormatter;
import ty.a_2;

/**
 * Field names do not match what they carry. authProvider gives the AddressFormatter,
 * sessionProvider the FormatMoneyAction and repositoryProvider the TimeFormatter.
 */
public final class OfferSelectionPresenterFactory implements e_2<OfferSelectionPresenter> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final a_2<AddressFormatter> authProvider;

  private final a_2<FormatMoneyAction> sessionProvider;

  private final a_2<TimeFormatter> repositoryProvider;

  public OfferSelectionPresenterFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<AddressFormatter> authProvider, a_2<FormatMoneyAction> sessionProvider,
      a_2<TimeFormatter> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static OfferSelectionPresenterFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<AddressFormatter> authProvider, a_2<FormatMoneyAction> sessionProvider,
      a_2<TimeFormatter> repositoryProvider) {
    return new OfferSelectionPresenterFactory(sourceProvider, authProvider, sessionProvider, repositoryProvider);
  }

  public static OfferSelectionPresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      AddressFormatter auth, FormatMoneyAction session, TimeFormatter repository) {
    return new OfferSelectionPresenter(source, auth, session, repository);
  }

  /**
   * All four providers are read on every call, in constructor order, and a new presenter is
   * returned.
   */
  @Override
  public OfferSelectionPresenter get() {
    return newInstance(sourceProvider.get(), authProvider.get(), sessionProvider.get(), repositoryProvider.get());
  }
}
