/*
 * Returns the RideStore's CompositeDisposable through getDisposables() on each get(), and throws a
 * NullPointerException if it is null. The component memoizes this factory, so the screen model
 * receives one disposable container.
 */
package app.di3;

import dagger.internal.Factory;

public final class TrackerProvider implements Factory<io.reactivex.rxjava3.disposables.CompositeDisposable> {
  private final RideStore module;

  public TrackerProvider(RideStore module) {
    this.module = module;
  }

  public static TrackerProvider create(RideStore module) {
    return new TrackerProvider(module);
  }

  public static io.reactivex.rxjava3.disposables.CompositeDisposable provideTracker(RideStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getDisposables());
  }

  @Override
  public io.reactivex.rxjava3.disposables.CompositeDisposable get() {
    return provideTracker(module);
  }
}
