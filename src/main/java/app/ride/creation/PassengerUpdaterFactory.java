/*
 * Builds a new PassengerUpdater from the PassengerStorage its provider returns at each get().
 * DefaultPassengerProviderFactory asks for the same storage type.
 */
package app.ride.creation;

import ride.passenger.PassengerStorage;
import javax.inject.Provider;

public final class PassengerUpdaterFactory implements dagger.internal.Factory<PassengerUpdater> {
  private final Provider<PassengerStorage> passengerStorageProvider;

  public PassengerUpdaterFactory(Provider<PassengerStorage> passengerStorageProvider) {
    this.passengerStorageProvider = passengerStorageProvider;
  }

  public static PassengerUpdaterFactory create(Provider<PassengerStorage> passengerStorageProvider) {
    return new PassengerUpdaterFactory(passengerStorageProvider);
  }

  public static PassengerUpdater newInstance(PassengerStorage passengerStorage) {
    // Static constructor path for callers already holding a storage instance.
    return new PassengerUpdater(passengerStorage);
  }

  @Override
  public PassengerUpdater get() {
    return newInstance(passengerStorageProvider.get());
  }
}
