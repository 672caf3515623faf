/*
 * Builds a ScreenPresenter from the RideState composite knot obtained through its single provider.
 */
package solrirex;

import app.ride3.ScreenPresenter;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class CancellationFactory implements Factory<ScreenPresenter> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public CancellationFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Stores the provider without calling it, so creating the factory has no side effects.
   */
  public static CancellationFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new CancellationFactory(sourceProvider);
  }

  public static ScreenPresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source) {
    return new ScreenPresenter(source);
  }

  @Override
  public ScreenPresenter get() {
    // Each call asks the provider again and returns a fresh ScreenPresenter; no instance is kept
    // between calls.
    return newInstance(sourceProvider.get());
  }
}
