package app.ride.creation;

import address.AddressFormatter;
import android.location.Geocoder;
import ty.a_2;

/**
 * Despite the class name, this builds a ReverseGeocoder. Each get() creates a new one from the
 * platform Geocoder, an AddressFormatter and the value from schedulerProvider.
 */
public final class GeocoderServiceFactory implements nx.e_2<ReverseGeocoder> {
  private final a_2<Geocoder> geocoderProvider;

  private final a_2<AddressFormatter> addressFormatterProvider;

  private final a_2<io.reactivex.rxjava3.core.Scheduler> schedulerProvider;

  public GeocoderServiceFactory(a_2<Geocoder> geocoderProvider, a_2<AddressFormatter> addressFormatterProvider,
      a_2<io.reactivex.rxjava3.core.Scheduler> schedulerProvider) {
    this.geocoderProvider = geocoderProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static GeocoderServiceFactory create(a_2<Geocoder> geocoderProvider,
      a_2<AddressFormatter> addressFormatterProvider, a_2<io.reactivex.rxjava3.core.Scheduler> schedulerProvider) {
    return new GeocoderServiceFactory(geocoderProvider, addressFormatterProvider, schedulerProvider);
  }

  public static ReverseGeocoder newInstance(Geocoder geocoder, AddressFormatter addressFormatter,
      io.reactivex.rxjava3.core.Scheduler scheduler) {
    return new ReverseGeocoder(geocoder, addressFormatter, scheduler);
  }

  @Override
  public ReverseGeocoder get() {
    // The provider fields are asked in argument order: geocoder, then formatter, then scheduler.
    return newInstance(geocoderProvider.get(), addressFormatterProvider.get(), schedulerProvider.get());
  }
}
