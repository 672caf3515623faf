package solrirex;

import nx.e_2;
import app.ride.RideState;
import clock.TimeProvider;
import timeformat.TimeFormatter;
import ty.a_2;

public final class DateTimePresenterFactory implements e_2<DateTimePresenter> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final a_2<TimeFormatter> repositoryProvider;

  private final a_2<TimeProvider> settingsProvider;

  public DateTimePresenterFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<TimeFormatter> repositoryProvider, a_2<TimeProvider> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DateTimePresenterFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<TimeFormatter> repositoryProvider, a_2<TimeProvider> settingsProvider) {
    return new DateTimePresenterFactory(sourceProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Arguments go straight to the constructor in this order: source, the TimeFormatter, then the
   * TimeProvider.
   */
  public static DateTimePresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      TimeFormatter repository, TimeProvider settings) {
    return new DateTimePresenter(source, repository, settings);
  }

  /**
   * Asks each provider on every call and builds a new presenter each time. The factory keeps no
   * instance.
   */
  @Override
  public DateTimePresenter get() {
    return newInstance(sourceProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}
