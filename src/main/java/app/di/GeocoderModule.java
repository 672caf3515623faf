/*
 * Builds a new Geocoder on each get() through the given GeocoderFactory.
 */
package app.di;

import android.content.Context;
import android.location.Geocoder;
import dagger.internal.Factory;
import java.util.Locale;
import javax.inject.Provider;

final class GeocoderModule {
  static Factory<Geocoder> provideGeocoder(GeocoderFactory module, Provider<Context> contextProvider,
      Provider<Locale> localeProvider) {
    // Context and locale come from their providers when get() runs, not when the factory is made.
    return () -> module.createGeocoder(contextProvider.get(), localeProvider.get());
  }

  private GeocoderModule() {
  }
}
