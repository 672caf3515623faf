package app.di3;

import dagger.internal.Factory;

/**
 * Supplies the module's getDisposables() result. DaggerAppComponent passes it only to the screen
 * model.
 */
public final class TrackerProvider implements Factory<sx.a_2> {
  private final RideStore module;

  public TrackerProvider(RideStore module) {
    this.module = module;
  }

  public static TrackerProvider create(RideStore module) {
    return new TrackerProvider(module);
  }

  public static sx.a_2 provideTracker(RideStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getDisposables());
  }

  @Override
  public sx.a_2 get() {
    return provideTracker(module);
  }
}
