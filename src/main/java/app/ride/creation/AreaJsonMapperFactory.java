/*
 * Supplies AreaJsonMapper by calling createAreaConverter() on the held AreaConverterFactory at
 * every get(). This class holds no other state and builds nothing itself.
 */
package app.ride.creation;

public final class AreaJsonMapperFactory implements dagger.internal.Factory<AreaJsonMapper> {
  private final AreaConverterFactory areaConverterFactory;

  public AreaJsonMapperFactory(AreaConverterFactory areaConverterFactory) {
    this.areaConverterFactory = areaConverterFactory;
  }

  public static AreaJsonMapperFactory create(AreaConverterFactory areaConverterFactory) {
    return new AreaJsonMapperFactory(areaConverterFactory);
  }

  public static AreaJsonMapper newInstance(AreaConverterFactory areaConverterFactory) {
    // A null from createAreaConverter() raises NullPointerException here instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(areaConverterFactory.createAreaConverter());
  }

  @Override
  public AreaJsonMapper get() {
    return newInstance(areaConverterFactory);
  }
}
