/*
 * Dagger factory for OfferPresenter. The constructor or create stores five providers. get() takes
 * one value from each and passes them in order to newInstance, which calls the presenter's
 * constructor. Nothing is cached here, so whether repeated get() calls share dependencies is
 * decided only by the providers passed in.
 */
package booking;

import address.AddressFormatter;
import app.booking.OfferPresenter;
import app.ride.RideState;
import clock.TimeProvider;
import dagger.internal.Factory;
import de.halfbit.knot3.CompositeKnot;
import javax.inject.Provider;
import timeformat.TimeFormatter;
import timeformat.TimeFrameFormatter;

/**
 * Builds a new OfferPresenter per get(); the graph scopes it.
 */
public final class OfferPresenterFactory implements Factory<OfferPresenter> {
  /**
   * Providers are kept unresolved; each is queried only when get() runs.
   */
  private final Provider<CompositeKnot<RideState>> knotProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Supplies a TimeFrameFormatter, passed on as the presenter's timeRangeFormatter argument.
   */
  private final Provider<TimeFrameFormatter> timeRangeFormatterProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  public OfferPresenterFactory(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeFrameFormatter> timeRangeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider) {
    this.knotProvider = knotProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.timeRangeFormatterProvider = timeRangeFormatterProvider;
    this.addressFormatterProvider = addressFormatterProvider;
  }

  /**
   * Static equivalent of the constructor; it keeps the same parameter order.
   */
  public static OfferPresenterFactory create(Provider<CompositeKnot<RideState>> knotProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeFrameFormatter> timeRangeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider) {
    return new OfferPresenterFactory(knotProvider, timeProviderProvider, timeFormatterProvider, timeRangeFormatterProvider, addressFormatterProvider);
  }

  /**
   * Builds the presenter straight from ready values. The arguments are passed by position, so
   * their order must match the OfferPresenter constructor.
   */
  public static OfferPresenter newInstance(CompositeKnot<RideState> knot,
      TimeProvider timeProvider,
      TimeFormatter timeFormatter,
      TimeFrameFormatter timeRangeFormatter,
      AddressFormatter addressFormatter) {
    return new OfferPresenter(knot, timeProvider, timeFormatter, timeRangeFormatter, addressFormatter);
  }

  @Override
  public OfferPresenter get() {
    // Java evaluates arguments left to right, so the knot provider is queried first and the
    // address formatter last.
    return newInstance(knotProvider.get(), timeProviderProvider.get(), timeFormatterProvider.get(), timeRangeFormatterProvider.get(), addressFormatterProvider.get());
  }
}
