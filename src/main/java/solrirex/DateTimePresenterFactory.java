/*
 * Produces DateTimePresenter instances from three inputs: the RideState composite knot, a
 * TimeFormatter and a TimeProvider. Each input comes from its own provider.
 */
package solrirex;

import app.ride3.DateTimePresenter;
import dagger.internal.Factory;
import app.ride.RideState;
import clock.TimeProvider;
import timeformat.TimeFormatter;
import javax.inject.Provider;

public final class DateTimePresenterFactory implements Factory<DateTimePresenter> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<TimeFormatter> repositoryProvider;

  private final Provider<TimeProvider> settingsProvider;

  public DateTimePresenterFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<TimeFormatter> repositoryProvider, Provider<TimeProvider> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Only wires the three providers into a new factory; none of them is called here.
   */
  public static DateTimePresenterFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<TimeFormatter> repositoryProvider, Provider<TimeProvider> settingsProvider) {
    return new DateTimePresenterFactory(sourceProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Static path for callers that already hold the three values. It skips the providers and keeps
   * the same argument order as the constructor.
   */
  public static DateTimePresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      TimeFormatter repository, TimeProvider settings) {
    return new DateTimePresenter(source, repository, settings);
  }

  @Override
  public DateTimePresenter get() {
    // Providers are read left to right (knot, formatter, time provider) on every call, and each
    // call yields a new presenter.
    return newInstance(sourceProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}
