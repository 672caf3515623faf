package app.di3;

import nx.e_2;

/**
 * Supplies the module's getDisposables() result. DaggerAppComponent passes it only to the screen
 * model.
 */
public final class TrackerProvider implements e_2<sx.a_2> {
  private final RideStore module;

  public TrackerProvider(RideStore module) {
    this.module = module;
  }

  public static TrackerProvider create(RideStore module) {
    return new TrackerProvider(module);
  }

  public static sx.a_2 provideTracker(RideStore instance) {
    return nx.i_2.e(instance.getDisposables());
  }

  @Override
  public sx.a_2 get() {
    return provideTracker(module);
  }
}
