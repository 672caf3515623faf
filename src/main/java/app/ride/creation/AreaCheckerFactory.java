/*
 * Supplies AreaChecker by delegating each get() to the held AreaCheckerProvider's
 * getAreaChecker(). Whether that call returns a fresh or a shared object is the provider's choice,
 * not this factory's.
 */
package app.ride.creation;

public final class AreaCheckerFactory implements dagger.internal.Factory<AreaChecker> {
  private final AreaCheckerProvider areaCheckerProvider;

  public AreaCheckerFactory(AreaCheckerProvider areaCheckerProvider) {
    this.areaCheckerProvider = areaCheckerProvider;
  }

  public static AreaCheckerFactory create(AreaCheckerProvider areaCheckerProvider) {
    return new AreaCheckerFactory(areaCheckerProvider);
  }

  public static AreaChecker newInstance(AreaCheckerProvider areaCheckerProvider) {
    // Throws NullPointerException if getAreaChecker() returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(areaCheckerProvider.getAreaChecker());
  }

  @Override
  public AreaChecker get() {
    return newInstance(areaCheckerProvider);
  }
}
