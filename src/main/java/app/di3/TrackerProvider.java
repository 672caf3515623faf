package app.di3;

import nx.e_2;

/**
 * Supplies the module's getDisposables() result. DaggerAppComponent passes it only to the screen
 * model.
 */
public final class TrackerProvider implements e_2<io.reactivex.rxjava3.disposables.CompositeDisposable> {
  private final RideStore module;

  public TrackerProvider(RideStore module) {
    this.module = module;
  }

  public static TrackerProvider create(RideStore module) {
    return new TrackerProvider(module);
  }

  public static io.reactivex.rxjava3.disposables.CompositeDisposable provideTracker(RideStore instance) {
    return nx.i_2.e(instance.getDisposables());
  }

  @Override
  public io.reactivex.rxjava3.disposables.CompositeDisposable get() {
    return provideTracker(module);
  }
}
